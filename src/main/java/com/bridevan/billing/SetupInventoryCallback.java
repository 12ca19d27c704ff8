/*
 * Ends the setup sequence by passing the first inventory query's result to the listener given to
 * startSetup. It then advances the helper's queue, so actions postponed during setup start only
 * after ownership has been applied.
 */
package com.bridevan.billing;

import android.util.Log;

import com.bridevan.billing.iab.IabResult;
import com.bridevan.billing.iab.Inventory;
import com.bridevan.billing.iab.QueryInventoryFinishedListener;

class SetupInventoryCallback implements QueryInventoryFinishedListener
{
	final SetupCallback setupListener;

	private final QueryInventoryFinishedListener callback;

	SetupInventoryCallback(SetupCallback setupListener, QueryInventoryFinishedListener callback)
	{
		this.setupListener = setupListener;

		this.callback = callback;
	}

	public void onQueryInventoryFinished(IabResult result, Inventory inventory)
	{
		Log.d(BillingHelper.LOG_TAG, "Query inventory: result " + ((result != null) ? result.getMessage() : "<null>") + ((inventory != null) ? inventory.toString() : "<null>"));

		callback.onQueryInventoryFinished(result, inventory);

		// We're now setup, clean up the queue.
		setupListener.helper.processNextAction();
	}
};
