/*
 * Broadcast receiver that, on any intent it gets, asks the shared AdManager to load a new ad once
 * the last mark is over five hours old and a network is connected. Check, mark and load all run
 * under the AdManager lock, so a second broadcast sees the fresh mark. Network state goes to
 * analytics whenever the interval has passed; any exception is dropped.
 */
package com.bridevan.wallpaper.mainlib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class NetworkReceiver extends BroadcastReceiver
{
  final GlUtil owner;

  NetworkReceiver(GlUtil owner)
  {
    this.owner = owner;
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    try
    {
      synchronized (AdManager.getInstance(this.owner.config).lock)
      {
        // reload at most once every five hours
        if (AdManager.getInstance(this.owner.config).getElapsedTime() > 18000000L)
        {
          ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

          NetworkInfo netInfo = cm.getActiveNetworkInfo();

          // A null NetworkInfo means there is no active network.
          boolean hasNetwork = (netInfo != null) && (netInfo.isConnected());

          if (hasNetwork)
          {
            AdManager.getInstance(this.owner.config).markAdTime();
            AdManager.getInstance(this.owner.config).loadAd(this.owner.context, false);
          }

          Analytics.reportNetwork(hasNetwork);
        }
      }
    }
    catch (Exception e)
    {
    }
  }
}
