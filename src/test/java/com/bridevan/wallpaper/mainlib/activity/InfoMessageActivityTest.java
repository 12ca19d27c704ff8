/*
 * Opens the message activity in each of its three modes and checks what the user sees and what
 * reaches the static result callback. Mode 2 asks a question and reports the pressed button, mode
 * 1 shows information that closes on OK without reporting, and mode 0 shows a toast and finishes
 * at once.
 */
package com.bridevan.wallpaper.mainlib.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.bridevan.wallpaper.mainlib.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InfoMessageActivityTest {
	/**
	 * Answers reported through the callback, in order.
	 */
	private final List<Boolean> answers = new ArrayList<Boolean>();

	private InfoMessageActivity open(int mode) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), InfoMessageActivity.class)
				.putExtra("message", "Replace the design?").putExtra("mode", mode);
		// The caller hands in its callback, then starts the screen.
		InfoMessageActivity.resultListener = new ResultCallback() {
			@Override
			public void onResult(boolean result) {
				answers.add(result);
			}
		};
		return Robolectric.buildActivity(InfoMessageActivity.class, i).setup().get();
	}

	private void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Idles the main looper so the click's posted work, including the finish, runs before the
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void questionReportsTheAnswerOnceAndCloses() {
		InfoMessageActivity a = open(2);
		assertEquals("Replace the design?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(List.of(true), answers);
		assertTrue(a.isFinishing());

		// Cleared so the second run shows that the negative button reports false exactly once.
		answers.clear();
		a = open(2);
		press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(List.of(false), answers);
		assertTrue(a.isFinishing());
	}

	@Test
	public void infoClosesOnOkAndToastClosesAtOnce() {
		InfoMessageActivity a = open(1);
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(a.isFinishing());
		assertTrue(answers.isEmpty());

		a = open(0);
		assertTrue(a.isFinishing());
		assertEquals("Replace the design?", ShadowToast.getTextOfLatestToast());
	}
}
