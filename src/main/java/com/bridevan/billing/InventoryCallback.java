/*
 * Applies an inventory query to the helper's ownership state. It marks each known SKU as owned or
 * not, records owned purchases for later consumption, and notifies the callback once if any flag
 * changed. It does not advance the action queue; SetupInventoryCallback does that after calling
 * it.
 */
package com.bridevan.billing;

import com.bridevan.billing.iab.IabResult;
import com.bridevan.billing.iab.Inventory;
import com.bridevan.billing.iab.Purchase;
import com.bridevan.billing.iab.QueryInventoryFinishedListener;

class InventoryCallback implements QueryInventoryFinishedListener
{
	final BillingHelper helper;

	InventoryCallback(BillingHelper helper)
	{

		this.helper = helper;
	}

	public void onQueryInventoryFinished(IabResult result, Inventory inventory)
	{

		if (result == null || result.isFailure())
			helper.callback.onError(helper.ERROR_INVENTORY, "Failed to query inventory: " + ((result != null) ? result.getMessage() : "<null>"));
		else
		{

			boolean changed = false;

			// Check ownership for all known SKUs.
			for (int i = 0; i < helper.skus.length; i++)
			{
				Purchase purchase = inventory.getPurchase(helper.skus[i]);

				boolean owned = (purchase != null && helper.verifyPurchase(purchase));

				if (owned)
				{
					String ownedSku = purchase.getSku();
					helper.purchases.put(ownedSku, purchase);
				}

				// Example: flags [false, false] and an inventory owning only skus[1] give [false,
				// true] and one onOwnedChanged call.
				if (helper.ownedFlags[i] != owned)
				{
					helper.ownedFlags[i] = owned;
					changed = true;
				}
			}

			if (changed)
				helper.callback.onOwnedChanged(helper.ownedFlags);
		}
	}
}
