/*
 * Dialog result callback for a GlUtil: success with resultCount above one restarts it, otherwise
 * it marks a pending save; both paths clear the dialog and retry state.
 */
package com.bridevan.wallpaper.mainlib;

class DialogResultHandler extends ResultCallback
{
  final GlUtil owner;

  DialogResultHandler(GlUtil owner)
  {
    this.owner = owner;
  }

  @Override
  public void onResult(boolean success)
  {
    if ((success) && (this.owner.resultCount > 1))
    {
      this.owner.restart(true);
    }
    else
    {
      this.owner.pendingSave = true;
    }

    this.owner.dialogOpen = false;
    this.owner.retryCount = 0;
  }
}
