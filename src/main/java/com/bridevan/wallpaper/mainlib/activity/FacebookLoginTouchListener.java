/*
 * Records touches on the login/logout button in analytics, once for every motion event of a touch.
 * Returning false leaves the touch unconsumed, so the button still handles it.
 */
package com.bridevan.wallpaper.mainlib.activity;

import android.view.MotionEvent;
import android.view.View;

import com.bridevan.wallpaper.mainlib.Analytics;

class FacebookLoginTouchListener implements View.OnTouchListener
{
	final FacebookShareActivity owner;
	
	FacebookLoginTouchListener(FacebookShareActivity owner)
	{
		this.owner = owner;
	}
  @Override
  public boolean onTouch(View v, MotionEvent event)
  {
      Analytics.trackClick("facebook_login_logout");

      return false;
  }
}
