/*
 * Runnable that starts the given intent from the GlUtil owner's context only while the owner is
 * active, first setting the dialog activity's static dialogActive flag when owner.dialogActive is
 * set.
 */
package com.bridevan.wallpaper.mainlib;

import android.content.Intent;

import com.bridevan.wallpaper.mainlib.activity.TextDisplayDialogActivity;

class StartActivityTask implements Runnable
{
  final GlUtil owner;
  private final Intent intent;

  StartActivityTask(GlUtil owner, Intent intent)
  {
    super();

    this.owner = owner;
    this.intent = intent;
  }

  @Override
  public void run()
  {
    if (this.owner.active)
    {
      if (this.owner.dialogActive)
      {
        TextDisplayDialogActivity.dialogActive = true;
      }

      this.owner.context.startActivity(this.intent);
    }
  }
}
