/*
 * Decides when to ask the user to rate the app and shows that prompt as a dialog over an otherwise
 * empty activity. The static maybeShowRateDialog is the entry point: it caches display strings and
 * the rating preferences in static fields, counts launches, and starts this activity once the
 * thresholds are met. onCreate reopens the same preferences file and builds the dialog, whose
 * buttons share one preferences editor. Lite and full versions use separate preference files and
 * thresholds.
 */
package com.bridevan.wallpaper.mainlib.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridevan.wallpaper.mainlib.AppConfig;
import com.bridevan.wallpaper.mainlib.AppUtils;
import com.bridevan.wallpaper.mainlib.Analytics;
import de.norlerix.livewallpaper.spaceworld.StringResources;

public class RateDialogActivity extends Activity
{
	private static String appName = "";
	private static String appFullName = "";
	static String packageId = "";
	static String packageFullId = "";

	private static String rateText = "";
	private static String helpText = "";
	private static String rateFullVersionText = "";
	
	static SharedPreferences prefs = null;

	/**
	 * Instance fields read AppConfig.RenderConfig during construction, so it must be set before
	 * the system creates this activity.
	 */
	private final int ratePromptDays = AppConfig.RenderConfig.isLiteVersion() ? 7 : 8;
	final int ratePromptLaunches = AppConfig.RenderConfig.isLiteVersion() ? 3 : 4;
	
	final int laterPromptDays = AppConfig.RenderConfig.isLiteVersion() ? 4 : 5;
	final int laterPromptLaunches = AppConfig.RenderConfig.isLiteVersion() ? 2 : 3;
	
	final int promptThreshold = AppConfig.RenderConfig.isLiteVersion() ? 50 : 70;
	/**
	 * Chooses the same lite or full preferences file as maybeShowRateDialog, so both sides read
	 * one launch counter and one dontshowagain flag.
	 */
	private final String prefsName = AppConfig.RenderConfig.isLiteVersion() ? AppConfig.RenderConfig.getLiteRatePrefsName() : AppConfig.RenderConfig.getFullRatePrefsName();

	
	/**
	 * Counts this call as a launch.
	 */
	public static void maybeShowRateDialog(Context ctx, AppConfig config)
	{
	    maybeShowRateDialog(ctx, config, true);
	}
	
	// if countLaunch is false, a dialog may be shown, but the hit is not counted
	public static void maybeShowRateDialog(Context ctx, AppConfig config, boolean countLaunch)
	{
		try
		{
		     // Copied into static fields because showRateDialog runs later, in a new activity
		     // instance, and reads them there.
		     appName = ctx.getResources().getString(StringResources.app_name);
		     appFullName = ctx.getResources().getString(StringResources.app_name_full);
		     packageId = ctx.getResources().getString(StringResources.app_package_id);
		     packageFullId = ctx.getResources().getString(StringResources.app_package_full_id);
		     
		     rateText = ctx.getResources().getString(StringResources.rate);
		     helpText = ctx.getResources().getString(StringResources.help);
		     rateFullVersionText = ctx.getResources().getString(StringResources.rate_fullversion);
		     
			prefs = ctx.getSharedPreferences(config.isLiteVersion() ? config.getLiteRatePrefsName() : config.getFullRatePrefsName(), Context.MODE_PRIVATE);
			
			// A stored dontshowagain returns here before anything is counted, unless the config
			// forces the dialog.
			if (!config.isRateDialogForced() && prefs.getBoolean("dontshowagain", false)) { return ; }
			
			SharedPreferences.Editor editor = prefs.edit();
			
			// Increment launch counter
			
			long launch_count = prefs.getLong("launch_count", 0);
			
			// Without countLaunch the stored count is written back unchanged.
			if (countLaunch)
			{
                launch_count += 1;
			}
			
			editor.putLong("launch_count", launch_count);

		    // Lite needs 3 launches and 4 days, or 7 days alone; full needs 4 launches and 5 days,
		    // or 8 days. For lite, a third launch five days after the first opens the dialog,
		    // while a fifth launch on day two does not.
		    final int ratePromptDays0 = config.isLiteVersion() ? 7 : 8;
		    final int ratePromptLaunches0 = config.isLiteVersion() ? 3 : 4;
		    final int laterPromptDays0 = config.isLiteVersion() ? 4 : 5;
			
			// Get date of first launch
			Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
			// Forcing also resets the first-launch date; the forced dialog opens below whatever
			// the thresholds say.
			if (date_firstLaunch == 0 || config.isRateDialogForced())
			{
				date_firstLaunch = System.currentTimeMillis();
				editor.putLong("date_firstlaunch", date_firstLaunch);
			}
			
			  long now = System.currentTimeMillis();
			  
			// Open when forced, after enough launches and days, or after enough days alone
			if (config.isRateDialogForced()
			        || (launch_count >= ratePromptLaunches0 && now >= date_firstLaunch + (laterPromptDays0 * 24 * 60 * 60 * 1000))
			        || now >= date_firstLaunch + (ratePromptDays0 * 24 * 60 * 60 * 1000))
			{
				// ctx can be any Context, and starting an activity from outside an activity needs
				// FLAG_ACTIVITY_NEW_TASK.
				Intent i = new Intent(ctx, RateDialogActivity.class);
				
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_NO_USER_ACTION);

				ctx.startActivity(i);
			}
			// The counter and first-launch date are committed whether or not the dialog was
			// started.
			editor.commit();
		} 
		catch (Exception e)
		{
			// Any failure, such as a missing string resource, is logged and swallowed, so callers
			// never see it.
			AppUtils.log("RateDialog failed.");
		}

	}

	/**
	 * Builds a vertical list with a question and up to four buttons. Every listener gets the
	 * dialog so it can close it, and all except the full-version one also get the shared editor to
	 * record the choice.
	 */
	private void showRateDialog()
	{
		final Dialog dialog = new RateDismissDialog(this, this);
		final SharedPreferences.Editor editor = RateDialogActivity.prefs.edit();
	       dialog.setTitle(helpText + " " + appName);

		LinearLayout ll = new LinearLayout(this);
		
		ll.setOrientation(LinearLayout.VERTICAL);
		
		ll.setBackgroundColor(-1358938257);
		
		TextView tv = new TextView(this);
		
		tv.setText(getResources().getString(StringResources.rate_question_pre) + " "+ appName+ getResources().getString(StringResources.rate_question_post));
		tv.setWidth(240);
		tv.setPadding(4, 0, 4, 10);
		ll.addView(tv);
		
		Button rateButton = new Button(this);
		rateButton.setText(rateText + " " + appName);
		rateButton.setOnClickListener(new RateAppClickListener(this, this, editor, dialog));
		ll.addView(rateButton);

	       // The full-version button appears only in the lite build, with the promotion enabled
	       // and no full version installed.
	       if (AppConfig.RenderConfig.isLiteVersion() && AppConfig.RenderConfig.isFullVersionPromoEnabled() && !PromoState.fullVersionInstalled)
           {
           Button fullVersionButton = new Button(this);
           fullVersionButton.setText(rateFullVersionText + " " + appFullName);
           fullVersionButton.setOnClickListener(new GetFullClickListener(this, this, dialog));
           ll.addView(fullVersionButton);
           }

	    Button remindLaterButton = new Button(this);
		remindLaterButton .setText(getResources().getString(StringResources.remind_later));
		remindLaterButton	.setOnClickListener(new RemindLaterClickListener(this, editor, dialog));
		ll.addView(remindLaterButton);

		Button noThanksButton = new Button(this);
		noThanksButton.setText(getResources().getString(StringResources.no_thanks));
		noThanksButton.setOnClickListener(new NeverAgainClickListener(this, editor, dialog));
		ll.addView(noThanksButton);
		 
		// Failures while showing the dialog are ignored, leaving only the empty activity.
		try
		{
			dialog.setContentView(ll);

			 dialog.show();
		}
		catch (Exception e)
		{
			
		}

		return;
	}
	
	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
            
        LinearLayout ll = new LinearLayout(this);
        setContentView(ll);
        
        Analytics.trackScreen("rate_dialog");
        
        try
        {
            // Lets the wallpaper show behind the empty layout.
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
            
            // Reassigns the static prefs before showRateDialog takes its editor from it.
            prefs = this.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            showRateDialog();
        } 
        catch (Exception e)
        {
            AppUtils.log("RateDialogActivity failed.");
            
        }

        
    }
    
    
}
