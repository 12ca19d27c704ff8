/*
 * Keeps UpdateService running. Each broadcast it receives, whether from boot or from its own
 * alarm, starts the service and asks scheduleAlarm to set up the repeating alarm that sends the
 * next broadcast.
 */
package de.norlerix.livewallpaper.spaceworld;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import de.norlerix.livewallpaper.spaceworld.activity.UpdateService;

/**
 * 
 * Starts the UpdateService whenever it receives a broadcast and schedules a repeating alarm that sends this broadcast again.
 *
 */
public class AlarmBroadcastReceiver extends BroadcastReceiver{

	/**
	 * Per-process guard: only the first scheduleAlarm call in a process registers the alarm, and a
	 * new process starts at false and registers it again.
	 */
	private static boolean scheduled = false;
	public static void scheduleAlarm(Context context, long trigger)
	{
		if (!scheduled)
		{
	        // Construct an intent that will execute the AlarmBroadcastReceiver
	        Intent intent = new Intent(context, AlarmBroadcastReceiver.class);
	        
	        // Create a PendingIntent to be triggered when the alarm goes off
	        final PendingIntent pIntent = PendingIntent.getBroadcast(context, 0,
	            intent, PendingIntent.FLAG_UPDATE_CURRENT);
	         
	        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	        
	        // Wakes the device about 100 ms from now on the elapsed-time clock, then roughly every
	        // 3,600,000 - 180,000 = 3,420,000 ms (57 minutes). Delivery is inexact, so the system
	        // may shift it.
	        alarm.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 100, AlarmManager.INTERVAL_HOUR - AlarmManager.INTERVAL_HOUR /20, pIntent);        
	        
	        scheduled = true;
		}
	}

	@Override
	public void onReceive(final Context context, final Intent intent){
        boolean isOnBootMessage = false;
        if(intent != null){
            final String action = intent.getAction();
            // Boot deliveries are only told apart for the log line; both paths do the same work.
            if(action != null && action.equals("android.intent.action.BOOT_COMPLETED")){
                isOnBootMessage = true;
            }
        }
        Log.i("AlarmBroadcastReceiver","AlarmBroadcastReceiver onReceive (BOOT: "+isOnBootMessage+"): " +intent.toString());

		Intent serviceintent = new Intent(context, UpdateService.class);
		context.startService(serviceintent);
		AlarmBroadcastReceiver.scheduleAlarm(context, System.currentTimeMillis() + 1000L);

	}
	
}
