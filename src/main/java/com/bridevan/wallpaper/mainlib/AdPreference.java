/*
 * Preference row whose view is an ad placeholder from the shared AdManager when promos are shown
 * or the render config is enabled, and an empty FrameLayout otherwise. The current ad view is kept
 * in a field so it can be handed back to AdManager before a replacement is made and when the
 * preference is removed.
 */
package com.bridevan.wallpaper.mainlib;

import android.app.Activity;
import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bridevan.wallpaper.mainlib.activity.PromoState;

public class AdPreference extends Preference
{
	private View adView;

	public AdPreference(Context context)
	{
		super(context);
	}

	public AdPreference(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public AdPreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected View onCreateView(ViewGroup parent)
	{
		View result;
		Activity context = (Activity) getContext();

		if (PromoState.showPromo || AppConfig.RenderConfig.isEnabled())
		{
			AppUtils.log("Showing Ad: mShowPromo: " + PromoState.showPromo);

			// onCreateView can run more than once for the same preference, so the previous view is
			// released before a new one is made.
			if (adView != null)
				AdManager.getInstance(AppConfig.RenderConfig).removeAdView(adView);

			adView = AdManager.getInstance(AppConfig.RenderConfig).createAdView(context, "prefs");

			// createAdView returns null without a context, so an empty frame stands in.
			result = (adView != null) ? adView : new FrameLayout(context);
		}
		else
		{
			AppUtils.log("Not showing Ad: mShowPromo: " + PromoState.showPromo);
			result = new FrameLayout(context);
		}

		return result;
	}

	@Override
	protected void onPrepareForRemoval()
	{
		super.onPrepareForRemoval();
		if (adView != null)
		{
			AdManager.getInstance(AppConfig.RenderConfig).removeAdView(adView);
			adView = null;
		}
	}
}
