package com.bridevan.wallpaper.mainlib.activity;

/**
 * States of the share flow, which processState reads; the listener classes move between them.
 */
enum ShareState
{
  /** No state has been selected. */
  NONE, 
  /** We are currently uploading a photo for the user to post on their wall. */
  UPLOAD_PHOTO_POST_ME, 
  /** We are currently uploading a photo for the user to post to their friend. */
  UPLOAD_PHOTO_POST_FRIEND, 
  
  
  PUBLISH_PHOTO_POST_ME,
  
  PUBLISH_PHOTO_POST_FRIEND, 
  
  
  PUBLISH_PHOTO_POST_FRIEND_SELECTED, // when we have selected the friend we will post to
  
  /** The user has completed the activity, either by posting on their own wall or friend's. */
  USER_ACTIVITY_COMPLETE, 
  
  /** We are currently posting a photo for the user on their wall via the Facebook Dialog. */
  PUBLISH_PHOTO_POST_ME_DIALOG
  
}
