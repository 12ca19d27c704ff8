// Stand-in for Google Play in-app billing (IabHelper sample library): answers "not purchased".
package com.bridevan.billing.iab;

public interface PurchaseFinishedListener
{
	void onPurchaseFinished(IabResult result, Purchase purchase);
}
