// Stand-in for Google Play in-app billing (IabHelper sample library): answers "not purchased".
package com.bridevan.billing.iab;

public class Purchase
{
	private final String sku;
	private final String developerPayload;

	public Purchase(String sku, String developerPayload)
	{
		this.sku = sku;
		this.developerPayload = developerPayload;
	}

	public String getSku()
	{
		return sku;
	}

	public String getDeveloperPayload()
	{
		return developerPayload;
	}
}
