/*
 * Forwards a finished purchase flow to the helper's listener, which is PurchaseCallback after
 * initialize, and then advances the action queue so postponed requests can run.
 */
package com.bridevan.billing;

import android.util.Log;

import com.bridevan.billing.iab.IabResult;
import com.bridevan.billing.iab.Purchase;
import com.bridevan.billing.iab.PurchaseFinishedListener;

class PurchaseFinishedHandler implements PurchaseFinishedListener
{

	final BillingHelper helper;

	PurchaseFinishedHandler(BillingHelper helper)
	{
		this.helper = helper;
	}

	public void onPurchaseFinished(IabResult result, Purchase purchase)
	{
		helper.listener.onPurchaseFinished(result, purchase);
		Log.d(BillingHelper.LOG_TAG, "Purchase finished: " + result + ", purchase: " + purchase);
		helper.processNextAction();
	}
};
