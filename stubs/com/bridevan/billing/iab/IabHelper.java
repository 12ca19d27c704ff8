// Stand-in for Google Play in-app billing (IabHelper sample library): answers "not purchased".
// Setup succeeds, queries answer the (empty) inventory below, a purchase ends cancelled by the user.
// Listeners are called at once, on the caller's thread.
package com.bridevan.billing.iab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public class IabHelper
{
	// What the store says the user owns; only a test puts purchases in.
	public static Inventory inventory = new Inventory();

	public IabHelper(Context context, String base64PublicKey)
	{
	}

	public void enableDebugLogging(boolean enable)
	{
	}

	public void startSetup(SetupFinishedListener listener)
	{
		listener.onSetupFinished(new IabResult(0, "Setup successful."));
	}

	public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, QueryInventoryFinishedListener listener)
	{
		listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."), inventory);
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseFinishedListener listener, String extraData)
	{
		listener.onPurchaseFinished(new IabResult(-1005, "User canceled."), null);
	}

	public void consumeAsync(Purchase purchase, ConsumeFinishedListener listener)
	{
		inventory.erasePurchase(purchase.getSku());
		listener.onConsumeFinished(purchase, new IabResult(0, "Successful consume of sku " + purchase.getSku()));
	}

	/**
	 * This always returns false; the sample library returns true for its own purchase request
	 * code.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		return false;
	}

	public void dispose()
	{
	}
}
