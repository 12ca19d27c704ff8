/*
 * Reacts to the end of the post-to-wall dialog. An error shows a toast, a returned id counts as
 * success, and neither one means there were no receivers, so nothing was posted. Each case goes to
 * analytics.
 */
package com.bridevan.wallpaper.mainlib.activity;

import android.widget.Toast;

import com.bridevan.wallpaper.mainlib.Analytics;
import com.bridevan.wallpaper.mainlib.UploadCallback;
import de.norlerix.livewallpaper.spaceworld.StringResources;

class PostToMeRequestCallback extends UploadCallback
{
  final FacebookShareActivity owner;
  PostToMeRequestCallback(FacebookShareActivity owner)
  {
  	this.owner = owner;
  }

  @Override
  public void onUploadResult(String result, String error)
  {
      if (error != null)
      {
          Toast.makeText(owner, owner.getString(StringResources.error) + ": " + error, Toast.LENGTH_LONG).show();

          Analytics.trackEvent("Facebook", "post_to_me_dialog", "fail_error_"+error, -1);
      }
      else if (result!=null)
      {
          Analytics.trackEvent("Facebook", "post_to_me_dialog", "success", -1);
          
          Toast.makeText(owner, owner.getString(StringResources.completed_wall_upload), Toast.LENGTH_LONG).show();

          owner.markFacebookUsed();
          
      }
      else
      {
          // no error, but no id, this means no receivers, so it was NOT done
          Analytics.trackEvent("Facebook", "post_to_me_dialog", "fail_no_receivers", -1);
      }

      // Every outcome, failures included, ends the user activity and reruns the state machine.
      owner.applyState(ShareState.USER_ACTIVITY_COMPLETE);
      owner.processState();

  }
}
