/*
 * Starts the drawing-surface activity through its full Robolectric lifecycle and checks that the
 * first child of the window's content view is a FrameLayout.
 */
package com.bridevan.wallpaper.mainlib.activity;

import static org.junit.Assert.*;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawSurfaceMultiActivityTest {

	@Test
	public void opensWithItsFrame() {
		// setup() runs create, start and resume, so the layout is attached before the content view
		// is looked up.
		DrawSurfaceMultiActivity a = Robolectric.buildActivity(DrawSurfaceMultiActivity.class).setup().get();
		ViewGroup content = (ViewGroup) a.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof FrameLayout);
	}
}
