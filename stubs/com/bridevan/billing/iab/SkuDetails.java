// Stand-in for Google Play in-app billing (IabHelper sample library): answers "not purchased".
// No details are ever loaded here: Inventory.getSkuDetails answers null.
package com.bridevan.billing.iab;

public class SkuDetails
{
	String title;
	String price;

	public String getTitle()
	{
		return title;
	}

	public String getPrice()
	{
		return price;
	}
}
