// Stand-in for Google Play in-app billing (IabHelper sample library): answers "not purchased".
// Owns nothing unless a test puts a purchase in with addPurchase.
package com.bridevan.billing.iab;

import java.util.HashMap;
import java.util.Map;

public class Inventory
{
	private final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

	public Purchase getPurchase(String sku)
	{
		return purchases.get(sku);
	}

	public SkuDetails getSkuDetails(String sku)
	{
		return null;
	}

	public void addPurchase(Purchase purchase)
	{
		purchases.put(purchase.getSku(), purchase);
	}

	void erasePurchase(String sku)
	{
		purchases.remove(sku);
	}
}
