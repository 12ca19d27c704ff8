/*
 * Receives a VIEW intent that carries design data and saves that data to preferences. onCreate
 * hands a link with a path segment containing bridevan_rnd to ImageImporter, using its last path
 * segment. Any other URI goes to handleUri, which pulls out the imgdata query value. If the
 * wallpaper is already active, the user confirms in a dialog. Otherwise the wallpaper chooser
 * opens, the data is written and the activity finishes. Subclasses supply the render
 * configuration.
 */
package com.bridevan.wallpaper.mainlib.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.bridevan.wallpaper.mainlib.AppConfig;
import com.bridevan.wallpaper.mainlib.AppInfoProvider;
import com.bridevan.wallpaper.mainlib.AppUtils;
import com.bridevan.wallpaper.mainlib.Analytics;
import com.bridevan.wallpaper.mainlib.ImageImporter;
import de.norlerix.livewallpaper.spaceworld.StringResources;

import java.util.List;

public abstract class DesignManageActivity extends Activity implements AppInfoProvider
{
	private static Object lock = new Object();

	
/**
 * Publishes the subclass's configuration globally during construction. getConfig therefore runs
 * before any subclass field initializers and must not rely on them.
 */
public DesignManageActivity()
{
    AppConfig.RenderConfig = this.getConfig();
}
	
	
	/**
	 * Takes the text between imgdata= and the next ampersand, or the end of the string. For
	 * ...?imgdata=abc123&v=2 it yields abc123. A null URI or a missing parameter makes the
	 * activity finish.
	 */
	private void handleUri(Uri u)
	{
	     String imgData = null;
	    if (u != null)
	    {
	        imgData = u.toString();
	        
	        if (imgData!= null)
	        {
	            final int startSearch = imgData.indexOf("imgdata=");
        	    if (startSearch >= 0)
        	    {
        	        // The offset 8 is the length of imgdata=, so both the search and the substring
        	        // start right after the equals sign.
        	        int endSearch = imgData.indexOf("&", startSearch + 8);
        	        
        	        if (endSearch < 0)
        	            endSearch = imgData.length();
        
        	        imgData = imgData.substring(startSearch + 8, endSearch);
        	    }
        	    else
        	        imgData = null;
	        }
	    }
	    else
	        imgData = null;
	    

	    if (imgData != null)
	    {
	        AppUtils.log(imgData);
	        
	        // With the wallpaper running, the dialog's buttons decide what happens and the
	        // activity stays open. The object count shown is the data length divided by 6, rounded
	        // down, so 20 characters give 3.
	        if (AppUtils.isWallpaperActive(this))
	        {
	            // ask before replacing the current objects
	            showConfirmDialog(imgData, imgData.length()/6);
	        }
	        else
	        {
	            // The chooser opens first. The data then gets up to three write attempts, stopping
	            // at the first commit that reports success. The activity finishes whether or not
	            // any attempt worked.
	            AppUtils.showWallpaperChooser(this);
                 
	            for (int i = 0; i < 3; i++)
	            {
	                if (storeImageData(imgData))
	                    break;
	            }
	            
	            finish();
	            return;
	        }
	    }
	    else
	        finish();
	}
	
	/**
	 * Sends a long URL through the same imgdata parsing and save-or-confirm path as a link opened
	 * directly.
	 */
	void onDesignSaveServiceMessage(final String longUrl)
	{
	    handleUri(Uri.parse(longUrl));
	}
	
    /**
     * Cancel goes to CloseClickListener; OK goes to RetryClickListener, which receives the data to
     * store.
     */
    private void showConfirmDialog(final String imgData, final int objects)
    {  

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        
        builder.setTitle(getString(StringResources.set_objects));
       
        builder.setMessage(getString(StringResources.set_received_moving_objects, objects)
        )     .setCancelable(true)
               .setNegativeButton(StringResources.cancel, new CloseClickListener(this))
        
               .setPositiveButton(StringResources.ok, new RetryClickListener(this, imgData));
        
        builder.create().show();
    }
 
    @Override
    public abstract AppConfig getConfig();
    
    /**
     * Writes the data and the current time in milliseconds in one commit and returns the commit's
     * result. With no preferences it returns false, so the caller's loop tries again.
     */
    final boolean storeImageData(final String imgData)
    {
        SharedPreferences sPrefs  = AppUtils.getPreferences(this);
       
        
        if (sPrefs != null)
        {
          return sPrefs.edit().putString("alternative_img_data1", imgData)
           .putLong("alternative_img_data1_timestamp", System.currentTimeMillis())
           .commit();
        }
        
        return false;
    
    }
 
    

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		 Analytics.trackScreen("design_manage_activity");
		
		LinearLayout ll = new LinearLayout(this);
		
		setContentView(ll);
		
		// Keeps the wallpaper visible behind this activity's empty layout.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
		
    		// Only VIEW intents are accepted; any other action throws.
    		if (getIntent().getAction().equals(Intent.ACTION_VIEW))
    		{
    			
    			Uri u = getIntent().getData();
    			
    	    	if (u != null) 
                {
                		// Null segments are skipped; one segment containing bridevan_rnd is enough
                		// to route the link to the fetch.
                		List<String> segments = u.getPathSegments();
                		boolean found = false;
                		for (String 
                			p : segments) 
                		{
                			if (p == null) continue;
                			if (p.contains("bridevan_rnd"))
                			{
                				found = true;
                				break;
                			}
                		}
                		if (found)
                        {
                			
                        	MessageCallback cb = new MessageCallback(this);
                        	// Returns without finishing and leaves the next step to the callback.
                        	ImageImporter.fetchImageData(u.getLastPathSegment(), cb);
                        	return;
                        }
            
    	    	handleUri(u);
                }
    			
    		}
    		else
    			throw new RuntimeException("Should not happen");

    }


    
    @Override
    protected void onPause()
    {
        super.onPause();
    }

}
