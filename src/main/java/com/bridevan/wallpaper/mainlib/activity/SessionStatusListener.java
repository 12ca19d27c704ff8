/*
 * Mirrors the Facebook session's open or closed status into the share activity's isReady flag.
 */
package com.bridevan.wallpaper.mainlib.activity;

import android.widget.Toast;

import com.facebook.Session;
import com.facebook.SessionState;
import com.bridevan.wallpaper.mainlib.Analytics;
import de.norlerix.livewallpaper.spaceworld.StringResources;

class SessionStatusListener implements Session.StatusCallback
{
	final FacebookShareActivity owner;
	
	SessionStatusListener(FacebookShareActivity owner)
	{
		this.owner = owner;
	}
  @Override
  public void call(Session session, SessionState state, Exception exception)
  {
	  
      // Callbacks without a session or a state are ignored.
      if (session == null || state == null)
    	  return;
      
      if (state.isOpened())
      {
    	  owner.isReady = true;

      }
      else 
	  if (state.isClosed())
    	  if (owner.isReady)
          {
            // Only a close that follows an open clears the flag, shows the toast and logs it, so
            // each logout is reported once.
            owner.isReady = false;
            
          Toast.makeText(owner, StringResources.facebook_user_logout_info, Toast.LENGTH_LONG).show();
          Analytics.trackClick("facebook_logout");

          }
      
  }
}
