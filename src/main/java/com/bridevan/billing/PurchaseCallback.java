/*
 * Acts as the helper's listener for finished purchase flows. A successful, verified purchase is
 * recorded in purchases, its SKU flag is set and onOwnedChanged fires; any other outcome goes to
 * onError with ERROR_GENERAL.
 */
package com.bridevan.billing;

import com.bridevan.billing.iab.IabResult;
import com.bridevan.billing.iab.Purchase;

class PurchaseCallback extends BillingListener
{

	final BillingHelper helper;

	PurchaseCallback(BillingHelper helper)
	{
		this.helper = helper;
	}

	public void onPurchaseFinished(IabResult result, Purchase purchase)
	{

		boolean verified = false;
		String error = null;

		if (result != null && !result.isFailure())
		{
			if (helper.verifyPurchase(purchase))
			{
				verified = true;
				String identifier = purchase.getSku();
				helper.purchases.put(identifier, purchase);

				// A bought SKU absent from skus is still stored in purchases, but it sets no flag
				// and triggers no callback.
				int index = 0;
				for (String identifier2 : helper.skus)
				{
					if (identifier.equals(identifier2))
					{
						helper.ownedFlags[index] = true;
						error = "Premium Item bought: " + identifier2;
						helper.callback.onOwnedChanged(helper.ownedFlags);
						break;
					}
					index++;
				}
			}
			else
				error = "Payload verification failed!";
		}
		else
			error = result == null ? "<null>" : result.getMessage();

		if (!verified)
		{
			helper.callback.onError(helper.ERROR_GENERAL, error);
		}
	}
};
