/*
 * Sends a message to a server in the background when the device has a network connection, and
 * reports an offline device to the listener right away with code -2.
 */
package com.bridevan.gcm;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class GcmClient
{

	private static final Random random = new Random();

	private static final Map cache = Collections.synchronizedMap(new HashMap());

	public static void send(Context context, ResultListener callback, String server, String name, String... message)
	{
		Log.v("com.bridevan.appengine.client", "Already registered");

		if(isOnline(context))
		{
			SendTask sendTask = new SendTask(context, callback);
			// Builds the layout SendTask expects: server URL, then device name with null turned
			// into an empty string, then each message part. Example: send(c, l, url, "dev", "a",
			// "b") builds [url, "dev", "a", "b"].
			String msg[] = new String[2+message.length];

			msg[0]=server;
			msg[1]=name == null ? "" : name;
			int i=2;
			for (String s : message) {
				msg[i++]=s;
			}
			
			sendTask.execute(msg);
		}
		else
		{
			Log.v("com.bridevan.appengine.client", context.getString(StringIds.No_Internet_connection));
			callback.onResult(-2, null);
		}
	}

	public static boolean isOnline(Context context)
	{
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo nInfo = cm.getActiveNetworkInfo();
		if (nInfo != null && nInfo.isConnectedOrConnecting())
		{
			// Both checks must hold, so a network that is only connecting gives false.
			return cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
		}

		return false;
	}

}
