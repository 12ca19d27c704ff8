/*
 * Watches the share activity's fragment back stack. When the last entry is popped, it shows the
 * main UI again, and if a friend post was in progress it completes the share flow and reruns the
 * state machine.
 */
package com.bridevan.wallpaper.mainlib.activity;

import android.support.v4.app.FragmentManager;
import android.view.View;

class BackStackChangedListener implements FragmentManager.OnBackStackChangedListener
{
  private final FragmentManager backStack;
  final FacebookShareActivity owner;
  BackStackChangedListener(FacebookShareActivity owner, FragmentManager backStack)
  {
  	this.owner = owner;
      this.backStack = backStack;
  }
  @Override
  public void onBackStackChanged()
  {
      if (backStack.getBackStackEntryCount() == 0)
      {
          // if nothing is on the back stack, show the main UI
          owner.mainUiContainer.setVisibility(View.VISIBLE);
          
          // Only the friend-post state moves on; any other state just gets the main UI back.
          if (owner.getState() == ShareState.PUBLISH_PHOTO_POST_FRIEND)
          {
        	  
            owner.applyState(ShareState.USER_ACTIVITY_COMPLETE);
            
            owner.processState();
          }
      } 
  }
}
