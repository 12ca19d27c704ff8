/*
 * Countdown that removes one scheduled item from its GlUtil owner's list when time runs out; ticks
 * do nothing. The removal happens while holding the owner's itemLock.
 */
package com.bridevan.wallpaper.mainlib;

import android.os.CountDownTimer;

class ItemTimeoutTimer extends CountDownTimer
{
  final GlUtil owner;
  private final ScheduledItem item;

  ItemTimeoutTimer(GlUtil owner, long millis, long countDownInterval, ScheduledItem item)
  {
    super(millis, countDownInterval);

    this.owner = owner;
    this.item = item;
  }

  @Override
  public void onFinish()
  {
    synchronized (this.owner.itemLock)
    {
      this.owner.scheduledItems.remove(this.item);
    }
  }

  @Override
  public void onTick(long millisUntilFinished)
  {
  }
}
