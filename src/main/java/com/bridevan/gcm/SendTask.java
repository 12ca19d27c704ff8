/*
 * Posts a form to a server on a background thread and returns the response body to a
 * ResultListener on the main thread. doInBackground builds and sends the request through
 * postRequest, which records failures in resultCode. onPostExecute then hands resultCode and the
 * body to the listener. Each instance keeps its own response and resultCode, and an AsyncTask
 * instance can be executed only once.
 */
package com.bridevan.gcm;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class SendTask extends AsyncTask<String, Void, String>
{
	/**
	 * Connect and read timeouts in milliseconds, applied to each request.
	 */
	int connectTimeout = 15000;
	int socketTimeout = 15000;
	private final String sendMessageAction = "gcm_send_message";
	private final String saveClientAction = "gcm_save_client";
	private final String getUserListAction = "gcm_get_user_list";

	private Context context;
	private ResultListener callback;
	private int resultCode = 0;

	/**
	 * Reads the stream line by line in the platform default charset and appends a newline after
	 * every line, so "a\nb" comes back as "a\nb\n". A read error returns the text read so far, and
	 * the stream is closed either way.
	 */
	private static String readStream(InputStream is)
	{

		BufferedReader in = new BufferedReader(new InputStreamReader(is));

		String line = null;
		StringBuilder sb = new StringBuilder();

		try
		{
			while ((line = in.readLine()) != null)
			{
				sb.append(line + "\n");
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				is.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	/**
	 * Stays empty unless the server answers with status 200, so failures deliver an empty body.
	 */
	String response = "";

	// args: server URL, device name, then the message parts
	protected String postRequest(String... args)
	{
		// Values of resultCode: 0 on success (left unchanged), 2 for a status other than 200, 3
		// for an unsupported encoding, 4 for a protocol error, and 5 for any other exception.
		BasicHttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, connectTimeout);
		HttpConnectionParams.setSoTimeout(httpParams, socketTimeout);

		HttpClient httpclient = new DefaultHttpClient(httpParams);

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		try
		{
			HttpPost httppost = new HttpPost(args[0]);

			nameValuePairs.add(new BasicNameValuePair("device", args[1]));
			// Exactly one message part goes out as the field "message"; any other count is
			// numbered from zero. So [url, dev, "a", "b"] sends message0=a and message1=b, and no
			// parts sends only device.
			if(args.length != 3)
			{
				int k = 2;
				for(k=2; k< args.length; k++)
				{
					nameValuePairs.add(new BasicNameValuePair("message"+Integer.toString(k-2), args[k]));	
				}
			}
			else
			{
				nameValuePairs.add(new BasicNameValuePair("message", args[2]));
			}
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpResponse httpResponse = httpclient.execute(httppost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
			{
				HttpEntity entity = httpResponse.getEntity();
				InputStream content = entity.getContent();
				response = readStream(content);
			}
			else
			{
				resultCode = 2;
			}
		}
		catch (UnsupportedEncodingException e)
		{
			resultCode = 3;
		}
		catch (ClientProtocolException e)
		{
			resultCode = 4;
		}
		catch (Exception e)
		{
			resultCode = 5;
		}
		finally
		{
			// Shutting down the connection manager releases this client's connections whether or
			// not the request succeeded.
			httpclient.getConnectionManager().shutdown();
		}
		return response;
	}

	public void setContext(Context context)
	{
		this.context = context;
	}

	public SendTask(Context context, ResultListener callback)
	{
		setContext(context);
		this.callback = callback;
	}

	/**
	 * Runs on the main thread through onPostExecute; result is never null because response starts
	 * as an empty string.
	 */
	protected void deliverResult(String result)
	{
		Log.v("Server result", result);
		callback.onResult(resultCode, result);
	}

	@Override
	protected String doInBackground(String... params)
	{
		return postRequest(params);
	}

	@Override
	protected void onPostExecute(String result)
	{
		deliverResult(result);
	}
}
