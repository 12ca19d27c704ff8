package com.bridevan.billing;

import com.bridevan.billing.iab.IabResult;
import com.bridevan.billing.iab.Purchase;

import java.util.ArrayList;

/**
 * Base class whose callbacks are empty, so subclasses override only the events they need. The
 * indices passed to onItemConsumed and onOwnedChanged refer to the skus array given to initialize.
 */
public class BillingListener
{
	/**
	 * Called when item was consumed.
	 * 
	 * @param purchaseIndex Index of the item in the SKU array.
	 */
	public void onItemConsumed(int purchaseIndex)
	{
	}

	/**
	 * Called when an error occurs.
	 * 
	 * @param code Code of error.
	 * @param message Error message.
	 */
	public void onError(int code, String message)
	{
	}

	/**
	 * Called when a purchase flow has finished.
	 * 
	 * @param result Result of the purchase.
	 * @param purchase The purchase, if any.
	 */
	public void onPurchaseFinished(IabResult result, Purchase purchase)
	{
	}

	/**
	 * Called when Details for items was loaded.
	 * 
	 * @param details Details for queried items.
	 */
	public void onDetailsLoaded(ArrayList details)
	{
	}

	/**
	 * Called when some ownerships have changed.
	 * 
	 * @param updatedOwnedFlags Current ownership flags of all items.
	 */
	public void onOwnedChanged(boolean[] updatedOwnedFlags)
	{
	}
}
