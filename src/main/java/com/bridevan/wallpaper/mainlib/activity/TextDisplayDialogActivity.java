/*
 * Lets the user edit two text lines and their colors, stored in the shared settings preferences,
 * next to an ad view. Only one instance is tracked at a time: static current, guarded by lock,
 * points at it, and a new instance finishes the previous one. onDlgOk writes both texts, both
 * colors and an enabled flag, then closes. The color buttons open a picker, or a teaser in the
 * lite version. The activity finishes on pause, and on focus loss while finishOnFocusLoss is set,
 * so unsaved edits are dropped.
 */
package com.bridevan.wallpaper.mainlib.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bridevan.wallpaper.mainlib.AdManager;
import com.bridevan.wallpaper.mainlib.AppConfig;
import com.bridevan.wallpaper.mainlib.AppUtils;
import com.bridevan.wallpaper.mainlib.Analytics;
import com.bridevan.wallpaper.mainlib.IdResources;
import de.norlerix.livewallpaper.spaceworld.LayoutIds;
import de.norlerix.livewallpaper.spaceworld.StringResources;
import com.bridevan.wallpaper.mainlib.ambilwarna.ColorPickerDialog;

public class TextDisplayDialogActivity extends Activity
{
	public static boolean dialogActive = false;

	public static Object lock = new Object();
	public static TextDisplayDialogActivity current = null;
	
	/**
	 * With skipDuplicate set, a new instance closes itself at once unless dialogActive is true.
	 */
	public static boolean skipDuplicate = false;

	
	/**
	 * While true, losing window focus finishes the activity; onCreate clears it and onDestroy sets
	 * it back.
	 */
	private boolean finishOnFocusLoss = true;
	private EditText userText1Field = null;
	
	private EditText userText2Field = null;
	
	private SharedPreferences prefs = null;
	
    private View adView = null;

	private AlertDialog teaserDialog;


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		
		super.onCreate(savedInstanceState);
		
		
		// Finishing the previous instance and registering this one under the same lock keeps two
		// instances from both claiming current.
		synchronized (lock)
		{
			if (current != null)
			{
				current.finish();
				current = null;
			}
			
			if (skipDuplicate)
			{
				if (!dialogActive)
				{
					finish();
					return;
				}
			}
			
			current = this;
		}
		
		
		Analytics.trackScreen("text_display_dialog");
		
		// Each opening of this dialog counts as one launch toward the rate prompt.
		RateDialogActivity.maybeShowRateDialog(this, AppConfig.RenderConfig);
		
		LinearLayout ll = new LinearLayout(this);
		
		setContentView(ll);
		
		try
		{
		
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
		
		finishOnFocusLoss = false;

		
			// When preferences are missing, the null result keeps the empty placeholder layout set
			// above.
			LinearLayout contentLayout = createContentView();
			if (contentLayout!=null)
			setContentView(contentLayout);
			
		
		}
        catch (Exception e)
        {
            AppUtils.log("RateDialogActivity failed.");
        }
		
	}
	
	@Override
	protected void onDestroy() 
	{
	    // Only the registered instance clears the shared state, so an older instance destroyed
	    // after a newer one started leaves the newer one registered.
	    synchronized (lock)
	    {
	        if (current == this)
	        {
                current = null;
                finishOnFocusLoss = true;
                dialogActive = false;
	        }
	    }
	    
	    // Hands the ad view back to AdManager and drops the reference.
	    if (adView != null)
	    {
	        AdManager.getInstance(AppConfig.RenderConfig).removeAdView(adView);
	        adView = null;
	    }
	    
	    super.onDestroy();
	}
	
	private LinearLayout createContentView()
	{
		  // MODE_MULTI_PROCESS makes Android check the file for changes written by another
		  // process.
		  this.prefs = this.getSharedPreferences(AppConfig.RenderConfig.getSettingsPrefsName(), Context.MODE_MULTI_PROCESS);

          if (prefs == null)
          {
                
              AppUtils.log("Prefs missing!");
              return null;
          }

		
		  LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	      LinearLayout ll = (LinearLayout) layoutInflater.inflate(LayoutIds.textuser_settings, null);
	      
	      // Stored texts fall back to the string resources. An empty stored string leaves the
	      // field with whatever text the layout gives it.
	      String u1String = prefs.getString("user_text1", this.getString(StringResources.userstringinit1));
	      

	      String u2String = prefs.getString("user_text2", this.getString(StringResources.userstringinit2));
	      
	   
	      userText1Field = ((EditText) ll.findViewById(IdResources.editUserText1));
	    
          userText2Field = ((EditText) ll.findViewById(IdResources.editUserText2));
      
          if (AppConfig.RenderConfig.useDarkTextFieldBackground())
          {
              userText1Field.setBackgroundColor(Color.DKGRAY);
              userText2Field.setBackgroundColor(Color.DKGRAY);
          }
          
		   if (u1String != null && u1String.compareTo("")  != 0)
		   {
		     	
		     userText1Field.setText(u1String);
		   }
		   
	      // Colors come from preferences, or from the config's default text color when none is
	      // stored.
	      userText1Field.setTextColor(prefs.getInt("text1color", AppConfig.RenderConfig.getDefaultTextColor()));
	      
	      if (u2String != null && u2String.compareTo("") != 0)
          {
	        userText2Field.setText(u2String);
          }
	      
          userText2Field.setTextColor(prefs.getInt("text2color", AppConfig.RenderConfig.getDefaultTextColor()));
	    
		  // Any earlier ad view is removed before a new one is made for the textdialog placement.
		  // Adding it at index 0 puts it beneath the frame's other children.
		  if (adView != null)
           {
		      AdManager.getInstance(AppConfig.RenderConfig).removeAdView(adView);
           }
	      
		    adView = AdManager.getInstance(AppConfig.RenderConfig).createAdView(this, "textdialog");

		    FrameLayout fl = (FrameLayout) ll.findViewById(IdResources.adViewFrame);
		    if (fl != null && adView != null)
               fl.addView(adView, 0);
		    
	      return ll;
	}
	
	
	 /**
	  * In the full version, opens a color picker seeded with the field's current color, and
	  * ColorTextListener receives that field. In the lite version, shows a teaser instead and
	  * keeps the dialog so focus loss can dismiss it.
	  */
	 private void pickColor(EditText field)
	    {
	        int initialColor = 0;
	      
	        if (!AppConfig.RenderConfig.isLiteVersion())
	        {	        
	            initialColor = field.getTextColors().getDefaultColor();
	        
	            ColorPickerDialog dlg = new ColorPickerDialog(this, initialColor, new ColorTextListener(this, field));
	            dlg.show();
            }
            else
            {
                teaserDialog = AppUtils.showTeaserDialog(this, StringResources.teaserdialog_title, AppConfig.RenderConfig.getTeaserMessage(), AppConfig.RenderConfig.getTeaserTarget());
            }
	    }
	    
	    public void gotoFullversion(View view)
	    {
	        AppUtils.openMarketPage(this, getString(StringResources.app_package_full_id), AppConfig.RenderConfig.getMarketReferrer(), AppConfig.RenderConfig.getMarketCampaign());
	        
	    }
	    

	 
	/**
	 * Closes without saving anything.
	 */
	public void onDlgCancel(View view)
	{
	    Analytics.trackClick("text_cancel");
		finish();
	}
	
	public void onDlgOk(View view)
	{
	    Analytics.trackClick("text_ok");
	    
		// If preferences or either field are missing, as after createContentView returned null,
		// nothing is saved and the activity stays open.
		if (prefs != null && userText1Field != null && userText2Field != null)
		{
			final String userInputText1 = userText1Field.getText().toString();
			final int color1 = userText1Field.getTextColors().getDefaultColor();
			  
			final String userInputText2 = userText2Field.getText().toString();
			final int color2 = userText2Field.getTextColors().getDefaultColor();

			// Colors are read back from the fields' current text colors, so picker and reset
			// changes are stored only here.
			prefs.edit()
			.putString("user_text1", userInputText1)
			.putString("user_text2", userInputText2)
			
			.putInt("text1color", color1)
			.putInt("text2color", color2)
			
			.putBoolean("user_text_enabled", true)
			
			.commit();
			
			finish();
		}
	}
    
    public void setColor1(View view)
    {
        Analytics.trackClick("set_color1");
        
        pickColor(userText1Field);
    }
    
    /**
     * Changes only the on-screen color; it is stored when OK is pressed.
     */
    public void setColor1Default(View view)
    {
        Analytics.trackClick("set_color1_default");
        
        userText1Field.setTextColor(AppConfig.RenderConfig.getDefaultTextColor());
    }
    
    public void setColor2(View view)
    {
        Analytics.trackClick("set_color2");
        
        pickColor(userText2Field);        
    }
    

    
    public void setColor2Default(View view)
    {
        Analytics.trackClick("set_color2_default");

        userText2Field.setTextColor(AppConfig.RenderConfig.getDefaultTextColor());
    }
    
	
	@Override
	protected void onPause()
	{
		// Leaving the screen for any reason ends the dialog and discards unsaved edits.
		finish();
		super.onPause();
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		// Any open teaser dialog is dismissed before the activity finishes.
		if (!hasFocus && finishOnFocusLoss)
		{
		    if (teaserDialog != null)
		        teaserDialog.dismiss();
		    
			this.finish();
		}
		
		super.onWindowFocusChanged(hasFocus);
	}
    

}
