/*
 * Handles a wall post response: reports the outcome to analytics, hides the progress indicator,
 * and picks the next share state before rerunning the state machine.
 */
package com.bridevan.wallpaper.mainlib.activity;

import android.widget.Toast;

import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;
import com.bridevan.wallpaper.mainlib.Analytics;
import de.norlerix.livewallpaper.spaceworld.StringResources;

class WallPostRequestCallback implements Request.Callback
{
  final FacebookShareActivity owner;
  WallPostRequestCallback(FacebookShareActivity owner)
  {
  	this.owner = owner;
  }
  @Override
  public void onCompleted(Response response)
  {
      FacebookRequestError error = response.getError();
      String errResult = null;
      if (error != null)
      {
          // An error without a message is reported as <unknown>.
          errResult = error.getErrorMessage();
          if (errResult == null)
          {
              errResult = "<unknown>";
          }
      }
      // Either the success text or the localized error prefix plus the message; the same string
      // becomes the analytics label.
      String result =
              errResult == null ? owner.getString(StringResources.completed_wall_upload)  : owner.getString(StringResources.error) + ": " + errResult;
      
          
          Analytics.trackEvent("Facebook", "post_to_me", result, -1);
          Analytics.trackResult("facebook_publish_wall", result);

      owner.hideProgress();
      if (error == null)
      {
          
          Toast.makeText(owner, result, Toast.LENGTH_LONG).show();
          owner.markFacebookUsed();
          
          owner.applyState(ShareState.USER_ACTIVITY_COMPLETE);
      }
      else
      {
    	  // A failed direct post switches to the dialog-based post state, which processState picks
    	  // up next; no toast is shown for the failure.
    	  owner.applyState(ShareState.PUBLISH_PHOTO_POST_ME_DIALOG);
      }
      
      owner.processState();

  }
}
