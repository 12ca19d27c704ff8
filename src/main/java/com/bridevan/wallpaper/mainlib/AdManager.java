package com.bridevan.wallpaper.mainlib;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.bridevan.wallpaper.mainlib.activity.PromoState;

import java.util.Timer;

public class AdManager
{
    private long lastAdTime;
    public final Object lock;

    private AdManager(AppConfig config)
    {
        lock = new Object();
        lastAdTime = 0;
    }

    /**
     * Lazy singleton without synchronization; the config is only used by the first call.
     */
    static public AdManager getInstance(AppConfig config)
    {
        if (AdManager.instance == null)
        {
            AdManager.instance = new AdManager(config);
        }

        return AdManager.instance;
    }

    static public AdManager getInstanceFromProvider(AppInfoProvider provider)
    {
        return AdManager.getInstance(provider.getConfig());
    }

    public void reset()
    {
    }

    private void scheduleTimeout(Thread thread)
    {
        // Five minutes in milliseconds: 1000 * 60 * 5 = 300000.
        final long timeout = 1000 * 60 * 5;
        final Timer timer = new Timer();
        timer.schedule(new TimeoutTask(this, thread)
        {
            @Override
            public void run()
            {
                super.run();
                timer.cancel();
            }
        }, timeout);
    }

    /**
     * Starts a loader thread for a new ad when promos are shown,
     * together with a timeout for that thread.
     *
     * @param context    loading ads in the context
     * @param fromServer passed on to the loader thread
     */
    public void loadAd(Context context, boolean fromServer)
    {
        if (PromoState.showPromo)
        {
            Thread thread = new AdLoaderThread(this, context, fromServer);
            thread.start();
            // Each load gets its own Timer, which runs until the timeout task fires.
            this.scheduleTimeout(thread);
        }
    }

    /**
     * Releases a view created by
     * {@link #createAdView(Activity, String)}.
     *
     * @param adView to release.
     * @return always false.
     */
    public boolean removeAdView(View adView)
    {
        return false;
    }


    public void markAdTime()
    {
        this.lastAdTime = System.currentTimeMillis();
    }

    /**
     * Get the elapsed time since the last call of {@link #markAdTime()}.
     *
     * @return the elapsed time in milliseconds.
     */
    public long getElapsedTime()
    {
        // Before any markAdTime this is the full current epoch time, so the first check always
        // passes.
        return System.currentTimeMillis() - this.lastAdTime;
    }

    /**
     * Creates an empty placeholder view for an ad.
     *
     * @param context for the view.
     * @return the new view, or null without a context.
     */
    public View createAdView(Activity context, String pageName)
    {
        AppUtils.log("Ads1");

        return (context == null) ? null : new LinearLayout(context);
    }

    private static AdManager instance = null;
}
