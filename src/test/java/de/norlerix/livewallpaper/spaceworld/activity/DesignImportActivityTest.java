/*
 * Feeds view links to the design import activity and checks what it stores as alternative image
 * data and what it does next. When this wallpaper is not active, the activity stores the data at
 * once and opens the live wallpaper chooser. When it is active, the activity asks first and stores
 * only on the positive button. A short is.gd link is resolved through is.gd's lookup, answered
 * here by a local HttpServer reached through the proxy properties.
 */
package de.norlerix.livewallpaper.spaceworld.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import com.bridevan.wallpaper.mainlib.AppUtils;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DesignImportActivityTest {

	private DesignImportActivity open(String link) {
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
		// Each call builds a new activity for the link through its full lifecycle.
		return Robolectric.buildActivity(DesignImportActivity.class, view).setup().get();
	}

	private SharedPreferences prefs() {
		return AppUtils.getPreferences(RuntimeEnvironment.getApplication());
	}

	@Test
	public void storesImageDataOfTheLink() {
		DesignImportActivity a = open("http://www.studio.example/transient1/space_landing2.php?imgdata=abc123&x=1");
		// The imgdata value is stored under alternative_img_data1.
		assertEquals("abc123", prefs().getString("alternative_img_data1", null));
		assertTrue(a.isFinishing());
		// The wallpaper is not active, so its chooser opens.
		assertEquals("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER", shadowOf(a).getNextStartedActivity().getAction());

		// A link without imgdata still finishes and keeps the earlier value.
		a = open("http://www.studio.example/transient1/space_landing2.php?other=1");
		assertTrue(a.isFinishing());
		assertEquals("abc123", prefs().getString("alternative_img_data1", null));
	}

	@Test
	public void asksFirstWhenTheWallpaperIsActive() {
		Application c = RuntimeEnvironment.getApplication();
		// The permission lets the test make this app's wallpaper the active one.
		shadowOf(c).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
		WallpaperManager.getInstance(c).setWallpaperComponent(new ComponentName(c, "de.norlerix.livewallpaper.spaceworld.DroidTecLiveWallpaper"));
		DesignImportActivity a = open("http://www.studio.example/l?imgdata=aaaaaabbbbbb");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertFalse(a.isFinishing());
		// The negative button finishes the activity without storing anything.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.isFinishing());
		assertNull(prefs().getString("alternative_img_data1", null));

		a = open("http://www.studio.example/l?imgdata=aaaaaabbbbbb");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.isFinishing());
		assertEquals("aaaaaabbbbbb", prefs().getString("alternative_img_data1", null));
	}

	@Test
	public void resolvesAShortLinkThroughTheLookup() throws Exception {
		// Plays is.gd: the lookup of the short id answers with the long link.
		final String[] asked = new String[1];
		HttpServer isgd = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		isgd.createContext("/", exchange -> {
			asked[0] = exchange.getRequestURI().toString();
			byte[] body = "http://www.studio.example/l?imgdata=fromlookup\n".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		isgd.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(isgd.getAddress().getPort()));
		try {
			// Android hands the share's short links, and no other is.gd links, to the import.
			Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://is.gd/bridevan_rnd_q1")).addCategory(Intent.CATEGORY_BROWSABLE);
			PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
			assertEquals(DesignImportActivity.class.getName(), pm.resolveActivity(view, 0).activityInfo.name);
			assertNull(pm.resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://is.gd/other")), 0));

			DesignImportActivity a = open("https://is.gd/bridevan_rnd_q1");
			// The lookup runs off the main thread, so the test sleeps for real and idles the
			// looper to deliver the result, for up to 250 × 20 ms = 5 s.
			for (int i = 0; i < 250 && !a.isFinishing(); i++) {
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idle();
			}
			// The short id goes to is.gd's forward lookup over http, even though the link used
			// https.
			assertEquals("http://is.gd/forward.php?format=simple&shorturl=bridevan_rnd_q1", asked[0]);
			// The trailing newline of the answer does not reach the stored value.
			assertEquals("fromlookup", prefs().getString("alternative_img_data1", null));
		} finally {
			// Cleared so that later tests in the same JVM make direct connections again.
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			isgd.stop(0);
		}
	}
}
