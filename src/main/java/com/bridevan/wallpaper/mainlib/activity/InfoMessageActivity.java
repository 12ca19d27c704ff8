package com.bridevan.wallpaper.mainlib.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.Toast;

import com.bridevan.wallpaper.mainlib.ResultCallback;
import de.norlerix.livewallpaper.spaceworld.StringResources;

/**
 * Shows the message of its intent (extra "message") as a question (mode 2), an info dialog
 * (mode 1) or a toast (mode 0, extra "mode").
 */
public class InfoMessageActivity extends Activity
{
	static final Object toastLock = new Object();
	static Toast currentToast = null;

	// Handed in by the caller before it starts this screen; told the answer once by the dialog
	// listeners, which then clear it.
	static ResultCallback resultListener = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		String message = getIntent().getStringExtra("message");
		int mode = getIntent().getIntExtra("mode", 1);

		if (mode == 0)
		{
			synchronized (toastLock)
			{
				if (currentToast != null)
					currentToast.cancel();
				currentToast = Toast.makeText(this, message, Toast.LENGTH_LONG);
				currentToast.show();
				new ToastDismisser(this, currentToast).start();
			}
			finish();
			return;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage(message);
		if (mode == 2)
		{
			builder.setPositiveButton(StringResources.yes, new ConfirmClickListener(this))
				.setNegativeButton(StringResources.no, new DeclineClickListener(this))
				.setOnDismissListener(new DeclineDismissListener(this));
		}
		else
		{
			builder.setPositiveButton(StringResources.ok, new FinishClickListener(this))
				.setOnDismissListener(new FinishDismissListener(this));
		}
		builder.show();
	}
}
