/*
 * Click handler for the post-to-wall button: asks the share activity to upload for the user's own
 * wall, then records the click.
 */
package com.bridevan.wallpaper.mainlib.activity;

import android.view.View;

import com.bridevan.wallpaper.mainlib.Analytics;

class PostToWallClickListener implements View.OnClickListener
{
    final FacebookShareActivity owner;
  PostToWallClickListener(FacebookShareActivity owner)
  {
      this.owner = owner;
  }
  @Override
  public void onClick(View view)
  {
      owner.requestUploadMe();
      Analytics.trackClick("facebook_post_to_wall");

  }
}
