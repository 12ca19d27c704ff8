package com.bridevan.billing;

import android.util.Log;

import com.bridevan.billing.iab.IabResult;
import com.bridevan.billing.iab.QueryInventoryFinishedListener;
import com.bridevan.billing.iab.SetupFinishedListener;

class SetupCallback implements SetupFinishedListener
{
	final BillingHelper helper;

	private final QueryInventoryFinishedListener callback;

	SetupCallback(BillingHelper helper, QueryInventoryFinishedListener callback)
	{
		this.helper = helper;

		this.callback = callback;
	}

	/**
	 * Both branches must end in processNextAction. On failure it is called here; on success
	 * SetupInventoryCallback calls it after the inventory query.
	 */
	public void onSetupFinished(IabResult result)
	{
		Log.d(BillingHelper.LOG_TAG, "Setup finished.");

		// result is dereferenced without a null check, so the setup caller must always pass one.
		if (!result.isSuccess())
		{
			// Oh noes, there was a problem.
			callback.onQueryInventoryFinished(result, null);
			helper.processNextAction();
		}
		else
		{
			// IAB is fully set up. Now, let's get an inventory of stuff we own.
			Log.d(BillingHelper.LOG_TAG, "Setup successful. Querying inventory.");
			helper.iabHelper.queryInventoryAsync(false, null, new SetupInventoryCallback(this, callback));
		}
	}

};
