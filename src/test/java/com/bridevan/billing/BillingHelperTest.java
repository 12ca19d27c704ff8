/*
 * Drives BillingHelper against a stubbed store whose contents come from the static
 * IabHelper.inventory, which each test replaces before calling initialize. Each Recorder logs its
 * callbacks into events, so the tests compare their order. An empty inventory makes a purchase end
 * in error -1 and a details query report null for each id. An owned item is reported as owned and
 * then consumed, and purchase or consume called from inside a callback waits until that callback
 * returns.
 */
package com.bridevan.billing;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.bridevan.billing.iab.IabHelper;
import com.bridevan.billing.iab.Inventory;
import com.bridevan.billing.iab.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BillingHelperTest
{
	final List<String> events = new ArrayList<String>();
	final BillingHelper billing = BillingHelper.getInstance();
	final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	class Recorder extends BillingListener
	{
		public void onItemConsumed(int index) { events.add("consumed " + index); }
		public void onError(int code, String message) { events.add("error " + code + " " + message); }
		public void onDetailsLoaded(ArrayList details) { events.add("details " + details); }
		public void onOwnedChanged(boolean[] owned) { events.add("owned " + Arrays.toString(owned)); }
	}

	@Test
	public void nothingIsPurchased()
	{
		IabHelper.inventory = new Inventory();
		billing.initialize(activity, "key", new String[] { "a", "b" }, new Recorder());
		billing.purchase("a");
		billing.queryDetails(new ArrayList(Arrays.asList("a", "b")), new Recorder());
		// With nothing owned, initialize reports no owned change, so the purchase error is the
		// first event; the details list holds one null per requested id.
		assertEquals(Arrays.asList("error -1 User canceled.", "details [null, null]"), events);
	}

	@Test
	public void ownedItemIsConsumedAndCallsDuringAnActionRunInOrderAfterIt()
	{
		IabHelper.inventory = new Inventory();
		IabHelper.inventory.addPurchase(new Purchase("b", ""));
		billing.initialize(activity, "key", new String[] { "a", "b" }, new Recorder()
		{
			public void onOwnedChanged(boolean[] owned)
			{
				super.onOwnedChanged(owned);
				billing.purchase("a");
				billing.consume("b");
				events.add("init still running");
			}
		});
		// The calls made in onOwnedChanged run only after it returns, so "init still running"
		// comes before their events; consuming b reports index 1, its position in the ids given to
		// initialize.
		assertEquals(Arrays.asList("owned [false, true]", "init still running", "error -1 User canceled.", "consumed 1"), events);
	}
}
