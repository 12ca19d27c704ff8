/*
 * Drives the Facebook share screen end to end in Robolectric. A local HttpServer, reached through
 * the JVM proxy properties, answers for both the image host and the link shortener and records
 * every request URI, while a paused executor holds AsyncTask work until settle() runs it. Each
 * test clicks a button, settles, then checks the recorded requests, the latest toast, the stored
 * preference, the share state and the static URL cache. The cache and the Facebook session are
 * both static, so setUp clears the one and tearDown closes the other.
 */
package com.bridevan.wallpaper.mainlib.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bridevan.wallpaper.mainlib.AppConfig;
import com.bridevan.wallpaper.mainlib.AppUtils;
import com.bridevan.wallpaper.mainlib.IdResources;
import com.facebook.Session;
import com.sun.net.httpserver.HttpServer;

import de.norlerix.livewallpaper.spaceworld.StringResources;
import de.norlerix.livewallpaper.spaceworld.activity.FacebookActivity;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FacebookShareActivityTest {
	private static final String LINK = "http://img.example/p.jpg";
	private static final String UPLOADED = "http://img.example/uploaded.jpg";
	/**
	 * Every URI the local server sees, in arrival order; a CopyOnWriteArrayList because the server
	 * thread adds entries while the test thread reads them.
	 */
	private final List<String> requests = new CopyOnWriteArrayList<>();
	private final PausedExecutorService executor = new PausedExecutorService();
	/**
	 * Body returned for every request except the image upload; volatile because the server thread
	 * reads what a test writes.
	 */
	private volatile String answer = "https://is.gd/abc";
	private HttpServer server;
	private FacebookShareActivity activity;

	@BeforeClass
	public static void httpsGoesOutAsHttp() {
		// https requests go out as plain http, so the proxy setting below brings the image upload
		// to the local server too. The factory can be set once per JVM.
		try {
			// Returning null for every protocol but https keeps the JDK's own handlers for those
			// protocols.
			URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
				@Override
				protected URLConnection openConnection(URL url) throws IOException {
					// Keeps host, port and path and swaps only the scheme, so with the proxy set
					// the local server receives the absolute http URL as its request URI.
					return new URL("http", url.getHost(), url.getPort(), url.getFile()).openConnection();
				}
			});
		} catch (Error alreadySet) {
		}
	}

	@Before
	public void setUp() throws Exception {
		// Plays is.gd and the image host, reached through the JVM's HTTP proxy setting.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String uri = exchange.getRequestURI().toString();
			requests.add(uri);
			// Drains the request body before replying, so an upload's bytes are consumed before
			// the response goes out.
			exchange.getRequestBody().readAllBytes();
			// Upload requests get UPLOADED back as the hosted link; all other requests get the
			// current shortener answer.
			byte[] body = (uri.endsWith("/api/hotlink") ? UPLOADED : answer).getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		// Background work of AsyncTasks now waits in the paused executor until settle() runs it.
		ShadowPausedAsyncTask.overrideExecutor(executor);
		FacebookShareActivity.urlCache.clear();
		File image = File.createTempFile("space_postcard", ".jpg");
		image.deleteOnExit();
		Files.write(image.toPath(), new byte[] { 1, 2, 3 });
		// The space and the ampersand in the image data check that the share link encodes them, as
		// a+b%26c.
		Intent intent = new Intent().putExtra("image_uri", image.toURI().toString()).putExtra("image_data", "a b&c");
		activity = Robolectric.buildActivity(FacebookActivity.class, intent).setup().get();
	}

	@After
	public void tearDown() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
		// The active session is static; the next test starts logged out.
		if (Session.getActiveSession() != null) {
			Session.getActiveSession().close();
		}
	}

	// Runs posted tasks and background work until nothing is left.
	private void settle() {
		// Repeats because a finished background task can post to the main looper, and that code
		// can start new background work; the loop stops once a round runs no tasks.
		do {
			shadowOf(getMainLooper()).idle();
		} while (executor.runAll() > 0);
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		settle();
	}

	private void clickText(String text) {
		ArrayList<View> views = new ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
		// Clicks the first view whose text matches; throws IndexOutOfBoundsException if no view
		// does.
		views.get(0).performClick();
		settle();
	}

	@Test
	public void postToWallLogsInUploadsShortensAndPosts() throws Exception {
		// No link is set, so the click uploads the temp file first and then shortens a link made
		// from the uploaded address, which makes exactly two requests.
		click(IdResources.postPhotoButton);
		assertEquals(2, requests.size());
		assertEquals("http://anonfiles.com/api/hotlink", requests.get(0));
		assertTrue(requests.get(1).startsWith("http://is.gd/create.php?format=simple&shorturl=bridevan_rnd_"));
		assertTrue(requests.get(1).contains(URLEncoder.encode("imglink=" + UPLOADED, "utf-8")));
		assertEquals(activity.getString(StringResources.completed_wall_upload), ShadowToast.getTextOfLatestToast());
		assertTrue(AppUtils.getPreferences(activity).getBoolean("facebook_used_post", false));
		assertEquals(ShareState.NONE, activity.getState());
		assertTrue(activity.findViewById(IdResources.postPhotoButton).isEnabled());
	}

	@Test
	public void imageUriThatIsNoUriEndsTheShare() {
		// 'space postcard.jpg' is no valid URI because of its space; the share ends before any
		// request and the button is usable again.
		Intent intent = new Intent().putExtra("image_uri", "space postcard.jpg").putExtra("image_data", "a b&c");
		activity = Robolectric.buildActivity(FacebookActivity.class, intent).setup().get();
		click(IdResources.postPhotoButton);
		assertTrue(requests.isEmpty());
		assertEquals(ShareState.NONE, activity.getState());
		assertTrue(activity.findViewById(IdResources.postPhotoButton).isEnabled());
	}

	@Test
	public void postToFriendsPostsToChosenFriend() {
		// With the link already set, no upload happens; the friend picker hides the main container
		// until Done.
		activity.setImageLink(LINK);
		click(IdResources.pickFriendsButton);
		assertEquals(View.GONE, activity.findViewById(IdResources.main_ui_container).getVisibility());
		clickText("Done");
		assertEquals(activity.getString(StringResources.completed_friends_wall_upload), ShadowToast.getTextOfLatestToast());
		assertTrue(AppUtils.getPreferences(activity).getBoolean("facebook_used_post", false));
		assertEquals(ShareState.NONE, activity.getState());
		assertEquals(View.VISIBLE, activity.findViewById(IdResources.main_ui_container).getVisibility());
	}

	@Test
	public void friendsDoneWithNobodyChosenPostsNothing() {
		activity.setImageLink(LINK);
		click(IdResources.pickFriendsButton);
		// In the previous test Done with the row untouched posts, so this click leaves nobody
		// chosen and Done posts nothing and stores no usage flag.
		clickText("Test Friend");
		clickText("Done");
		assertNull(ShadowToast.getLatestToast());
		assertTrue(requests.isEmpty());
		assertEquals(ShareState.NONE, activity.getState());
		assertFalse(AppUtils.getPreferences(activity).getBoolean("facebook_used_post", false));
	}

	@Test
	public void loginButtonGreetsAndLogsOut() {
		TextView greeting = (TextView) activity.findViewById(IdResources.greeting);
		click(IdResources.facebook_login_button);
		assertEquals(activity.getString(StringResources.hello_user, "Test"), greeting.getText().toString());
		assertEquals(View.VISIBLE, greeting.getVisibility());
		click(IdResources.facebook_login_button);
		assertEquals(View.INVISIBLE, greeting.getVisibility());
		assertEquals(activity.getString(StringResources.facebook_user_logout_info), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareLinkQueryIsEncodedAndCached() {
		activity.setImageLink(LINK);
		click(IdResources.postPhotoButton);
		click(IdResources.postPhotoButton);
		// The whole query imglink=...&imgdata=a b&c is URL-encoded as one value after the '?', so
		// '=' becomes %3D, '&' becomes %26 and the space becomes '+'.
		String longUrl = AppConfig.RenderConfig.getShareUrlSecondary() + "?imglink%3Dhttp%3A%2F%2Fimg.example%2Fp.jpg%26imgdata%3Da+b%26c";
		// The second click finds the long link in urlCache and makes no request.
		assertEquals(1, requests.size());
		assertTrue(requests.get(0).endsWith("&url=" + longUrl));
		assertEquals("https://is.gd/abc", FacebookShareActivity.urlCache.get(longUrl));
	}

	@Test
	public void failedShorteningFallsBackToLongLink() {
		activity.setImageLink(LINK);
		// With this error answer the long link is cached as its own short form, and the post still
		// completes.
		answer = "Error: Please enter a valid URL";
		click(IdResources.postPhotoButton);
		String longUrl = (String) FacebookShareActivity.urlCache.keySet().iterator().next();
		assertEquals(longUrl, FacebookShareActivity.urlCache.get(longUrl));
		assertEquals(activity.getString(StringResources.completed_wall_upload), ShadowToast.getTextOfLatestToast());
	}
}
