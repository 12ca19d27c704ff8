/*
 * Turns a details query into a list aligned with the requested SKUs and hands it to the caller's
 * listener, then advances the helper's action queue whether or not the query succeeded.
 */
package com.bridevan.billing;

import android.util.Log;

import com.bridevan.billing.iab.IabResult;
import com.bridevan.billing.iab.Inventory;
import com.bridevan.billing.iab.QueryInventoryFinishedListener;
import com.bridevan.billing.iab.SkuDetails;

import java.util.ArrayList;

class DetailsCallback implements QueryInventoryFinishedListener
{
	final BillingHelper helper;

	private final ArrayList skus;

	private final BillingListener callback;

	DetailsCallback(BillingHelper helper, ArrayList skus, BillingListener callback)
	{
		this.helper = helper;
		this.skus = skus;
		this.callback = callback;
	}

	public void onQueryInventoryFinished(IabResult result, Inventory inventory)
	{
		// Stays null on failure, so onDetailsLoaded(null) signals an unsuccessful query.
		ArrayList details = null;

		if (result != null && result.isSuccess() && inventory != null)
		{
			details = new ArrayList(skus.size());

			for (Object sku : skus)
			{
				SkuDetails detail = inventory.getSkuDetails((String) sku);
				// Entry i matches skus.get(i); a SKU missing from the inventory yields a null
				// entry rather than being skipped.
				details.add(detail);

				Log.d(BillingHelper.LOG_TAG, "Details received for " + sku + " - " + ((detail != null) ? (detail.getTitle() + " " + detail.getPrice()) : "<null>"));
			}
		}

		callback.onDetailsLoaded(details);

		helper.processNextAction();
	}
};
