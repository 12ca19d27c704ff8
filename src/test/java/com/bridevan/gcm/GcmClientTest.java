/*
 * Checks GcmClient.send against a local HTTP server that records each form body posted to /send
 * and answers "ok\r\nsent" with the status held in the status field. send posts in the background
 * and hands its result to a ResultListener, so awaitResults keeps running the main looper until
 * enough results have arrived. The result code is 0 on success and 2 on a non-200 answer. Without
 * a network it is -2, reported at once with nothing posted.
 */
package com.bridevan.gcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GcmClientTest
{
	final Application context = RuntimeEnvironment.getApplication();
	final List<String> posted = new ArrayList<String>();
	final List<String> results = new ArrayList<String>();
	final ResultListener listener = new ResultListener()
	{
		public void onResult(int resultCode, String result) { results.add(resultCode + ":" + result); }
	};
	HttpServer server;
	String url;
	int status = 200;

	@Before
	public void startServer() throws Exception
	{
		// Port 0 lets the system pick a free port, and url is then built from the port that was
		// actually bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/send", exchange -> {
			posted.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			byte[] answer = "ok\r\nsent".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, answer.length);
			try (OutputStream out = exchange.getResponseBody()) { out.write(answer); }
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/send";
	}

	@After
	public void stopServer()
	{
		server.stop(0);
	}

	// Waits for the background post and runs its onPostExecute on the main looper.
	void awaitResults(int count) throws InterruptedException
	{
		// Gives up after 500 rounds of 10 ms, about five seconds, so a lost result fails the
		// assertion instead of hanging the test.
		for (int i = 0; i < 500 && results.size() < count; i++)
		{
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void sendPostsDeviceAndMessageAndDeliversTheAnswer() throws Exception
	{
		GcmClient.send(context, listener, url, "phone", "hi there");
		awaitResults(1);
		GcmClient.send(context, listener, url, null, "a", "b");
		awaitResults(2);
		// A null device is sent as an empty value, several messages get numbered keys message0 and
		// message1, and the space in "hi there" is form-encoded as +.
		assertEquals(List.of("device=phone&message=hi+there", "device=&message0=a&message1=b"), posted);
		// The answer's CRLF-separated lines come back as lines that each end in \n, including the
		// last.
		assertEquals(List.of("0:ok\nsent\n", "0:ok\nsent\n"), results);
	}

	@Test
	public void nonOkAnswerGivesTwo() throws Exception
	{
		status = 500;
		GcmClient.send(context, listener, url, "phone", "hi");
		awaitResults(1);
		// An error status delivers an empty result, not the body the server sent.
		assertEquals(List.of("2:"), results);
	}

	@Test
	public void offlineGivesMinusTwoAtOnce()
	{
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		GcmClient.send(context, listener, url, "phone", "hi");
		// No waiting is needed: the listener is called inside send, with a null result.
		assertEquals(List.of("-2:null"), results);
		assertEquals(0, posted.size());
	}
}
