/*
 * Receives the outcome of a consume started by BillingHelper.consume, reports it to the helper's
 * callback as the SKU's index or as an error code, and then always advances the helper's action
 * queue.
 */
package com.bridevan.billing;

import com.bridevan.billing.iab.ConsumeFinishedListener;
import com.bridevan.billing.iab.IabResult;
import com.bridevan.billing.iab.Purchase;

class ConsumeCallback implements ConsumeFinishedListener
{
	final BillingHelper helper;

	ConsumeCallback(BillingHelper helper)
	{
		this.helper = helper;
	}

	public void onConsumeFinished(Purchase purchase, IabResult result)
	{
		String error = null;
		if (result != null && !result.isFailure() && purchase != null)
		{
			String identifier = purchase.getSku();
			boolean found = false;

			// The reported index is the position in helper.skus; a consumed SKU outside that array
			// is reported as ERROR_ITEM_UNDEFINED instead.
			for (int i = 0; i < helper.skus.length; i++)
			{
				if (helper.skus[i].compareTo(identifier) == 0)
				{
					helper.callback.onItemConsumed(i);
					found = true;
					break;
				}
			}

			if (!found)
			{
				error = "Consumed item not in sku list, ignored! Item sku: " + identifier;
				helper.callback.onError(helper.ERROR_ITEM_UNDEFINED, error);
			}
		}
		else
		{
			error = "Failed to consume item: " + ((result != null) ? result.getMessage() : ("<null> Purchase: " + ((purchase == null) ? "<null>" : purchase.getSku())));
			helper.callback.onError(helper.ERROR_INVENTORY, error);
		}

		helper.processNextAction();
	}
}
