/*
 * Stores the user fetched by the login button on the share activity and refreshes its UI first, so
 * that processState runs with the new user already in place.
 */
package com.bridevan.wallpaper.mainlib.activity;

import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;

class UserInfoFetchedListener implements LoginButton.UserInfoChangedCallback
{
  final FacebookShareActivity owner;
  UserInfoFetchedListener(FacebookShareActivity owner)
  {
  	this.owner=owner;
  }
  @Override
  public void onUserInfoFetched(GraphUser user)
  {
      owner.currentUser = user;
      owner.updateUi();
      
      owner.processState();
  }
}
