/*
 * Base listener whose methods do nothing; subclasses override only the ones they need.
 */
package com.bridevan.gcm;

public abstract class ResultListener
{
	public void onResult(int resultCode, String result)
	{
		
	}
	
	public void onStatusChanged(boolean registered)
	{
		
	}

}
