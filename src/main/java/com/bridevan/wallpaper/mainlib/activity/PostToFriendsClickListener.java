/*
 * Click handler for the post-to-friends button: asks the share activity to start a friend post,
 * then records the click.
 */
package com.bridevan.wallpaper.mainlib.activity;

import android.view.View;

import com.bridevan.wallpaper.mainlib.Analytics;

class PostToFriendsClickListener implements View.OnClickListener
{
  final FacebookShareActivity owner;
  
  PostToFriendsClickListener(FacebookShareActivity owner)
  {
      this.owner = owner;
  }
  @Override
  public void onClick(View view)
  {
      owner.requestFriendPost();
      Analytics.trackClick("facebook_post_to_friends");

  }
}
