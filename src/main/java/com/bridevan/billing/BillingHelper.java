/*
 * Wraps an in-app billing helper in one shared object that runs one billing action at a time and
 * queues the rest. Each public operation calls beginAction first. If another action is running,
 * the request is appended to three parallel lists and replayed later by processNextAction, which
 * each completion callback calls when its asynchronous work ends. Setup creates the helper, then
 * SetupCallback and SetupInventoryCallback load ownership through InventoryCallback before the
 * queue resumes. The lock object guards the helper reference, queueLock guards the queue and
 * currentAction, and ownership results land in skus, ownedFlags and purchases.
 */
package com.bridevan.billing;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.bridevan.billing.iab.IabHelper;
import com.bridevan.billing.iab.Purchase;
import com.bridevan.billing.iab.QueryInventoryFinishedListener;

import java.util.ArrayList;
import java.util.HashMap;

public class BillingHelper
{
	/**
	 * Single shared instance, created on first use by getInstance.
	 */
	private static BillingHelper instance = null;
	private static Object lock = new Object();
	boolean helperReady = false;
	boolean inventoryLoaded = false;
	/**
	 * Maps a SKU string to the Purchase last seen for it; InventoryCallback and PurchaseCallback
	 * fill it, and consume reads it to find what to consume.
	 */
	HashMap purchases = new HashMap();

	Activity activity = null;

	IabHelper iabHelper = null;

	Object queueLock = new Object();

	/**
	 * Starts as IN_ACTION_INIT with no helper, a state in which beginAction starts any action at
	 * once; after startSetup creates the helper, requests queue until the setup callbacks call
	 * processNextAction.
	 */
	Integer currentAction = IN_ACTION_INIT;

	/**
	 * Parallel queues: index i in pendingActions, pendingItems and pendingExtras together
	 * describes one postponed action, so entries are always added, removed and cleared in all
	 * three together.
	 */
	ArrayList pendingActions = new ArrayList();
	ArrayList pendingItems = new ArrayList();
	ArrayList pendingExtras = new ArrayList();

	/**
	 * Receives onPurchaseFinished from PurchaseFinishedHandler; initialize sets it to
	 * purchaseCallback.
	 */
	BillingListener listener = null;

	private String publicKey = null;

	private QueryInventoryFinishedListener inventoryListener = null;

	String[] skus = null;
	/**
	 * ownedFlags[i] tells whether skus[i] is owned; initialize gives both arrays the same length.
	 */
	boolean[] ownedFlags = null;

	/**
	 * Application listener that the callback classes report ownership, consumption and errors to.
	 */
	BillingListener callback = null;

	private boolean setupStarted = false;

	private BillingListener purchaseCallback = new PurchaseCallback(this);

	QueryInventoryFinishedListener queryListener = new InventoryCallback(this);

	/**
	 * Codes passed to onError: ERROR_GENERAL by PurchaseCallback, ERROR_INVENTORY by
	 * InventoryCallback and ConsumeCallback, ERROR_ITEM_UNDEFINED by ConsumeCallback.
	 */
	public static final int ERROR_GENERAL = -1;
	public static final int ERROR_INVENTORY = -2;
	public static final int ERROR_ITEM_UNDEFINED = -3;

	public static final int IN_ACTION_NONE		= 0;
	public static final int IN_ACTION_INIT 		= 1;
	public static final int IN_ACTION_PURCHASE 	= 2;
	public static final int IN_ACTION_DETAILS 	= 3;
	public static final int IN_ACTION_DESTROY 	= 4;
	public static final int IN_ACTION_CONSUME 	= 5;

	/**
	 * Returns the new helper's hashCode as the handle destroyHelper expects, or 0 when the init
	 * was queued. An existing helper is disposed first, which empties the queue and leaves
	 * currentAction at IN_ACTION_NONE, so the following beginAction starts this init at once.
	 */
	private int startSetup(Activity activity, String publicKey, QueryInventoryFinishedListener listener, BillingListener callback)
	{
		Log.d(LOG_TAG, "Creating IAB helper.");

		// Kept in fields so that an init replayed by processNextAction can reuse them.
		this.publicKey = publicKey;
		this.inventoryListener = listener;
		// We still need to wait a moment, but we continue from the callback

		synchronized (lock)
		{

			if (iabHelper != null)
			{
				disposeHelper();
			}

			if (beginAction(IN_ACTION_INIT, activity, callback))
				return 0;

			Log.d(LOG_TAG, "creating new IabHelper.");
			iabHelper = new IabHelper(activity, publicKey);
			this.activity = activity;
			this.listener = callback;

			iabHelper.enableDebugLogging(false);

			Log.d(LOG_TAG, "Starting setup.");
			// Passes on the inventory listener parameter, not the field of the same name;
			// SetupCallback gives it setup failures and SetupInventoryCallback gives it the first
			// inventory.
			iabHelper.startSetup(new SetupCallback(this, listener));
		}

		if (iabHelper != null)
			return iabHelper.hashCode();
		else
			return 0;
	}

	public static BillingHelper getInstance()
	{
		if (instance == null)
			instance = new BillingHelper();
		return instance;
	}

	private BillingHelper()
	{

	}

	/**
	 * Marks the current action finished and starts the oldest queued one, if any. The dispatched
	 * method calls beginAction, which finds IN_ACTION_NONE and runs it. It can take queueLock
	 * again while this method holds it because Java monitors are reentrant. With an empty queue
	 * nextAction stays IN_ACTION_NONE and nothing runs. Example: while a purchase runs,
	 * queryDetails and consume("x") are queued. The purchase handler calls this method, which
	 * replays queryDetails, and DetailsCallback later replays consume.
	 */
	final void processNextAction()
	{
		Log.d(LOG_TAG, "Action completed: " + currentAction);

		Integer nextAction = IN_ACTION_NONE;
		Object data = null;
		Object data2 = null;

		synchronized (queueLock)
		{

			currentAction = IN_ACTION_NONE;

			if (pendingActions.size() > 0)
			{
				nextAction = (Integer) pendingActions.remove(0);
				data = pendingItems.remove(0);
				data2 = pendingExtras.remove(0);
			}

			switch (nextAction)
			{
				case IN_ACTION_INIT:
					Log.d(LOG_TAG, "completed -> init");
					// Activity and callback come from the queue entry; the key and inventory
					// listener come from the fields stored by the earlier startSetup.
					startSetup((Activity) data, (String) publicKey, (QueryInventoryFinishedListener) inventoryListener, (BillingListener) data2);
					break;

				case IN_ACTION_PURCHASE:
					Log.d(LOG_TAG, "completed -> purchase");
					purchase((String) data);
					break;

				case IN_ACTION_DETAILS:
					Log.d(LOG_TAG, "completed -> details");
					queryDetails((ArrayList) data, (BillingListener) data2);
					break;

				case IN_ACTION_DESTROY:
					Log.d(LOG_TAG, "completed -> destroy");
					disposeHelper();
					break;
				case IN_ACTION_CONSUME:
					Log.d(LOG_TAG, "completed -> consume");
					consume((String) data);
					break;
				case IN_ACTION_NONE:
				default:
					Log.d(LOG_TAG, "completed -> none");
					break;
			}
		}
	}

	/**
	 * Drops the helper and every queued action and resets currentAction to IN_ACTION_INIT. It then
	 * calls processNextAction, which finds the queue empty and only sets IN_ACTION_NONE, so the
	 * next request starts straight away.
	 */
	private void disposeHelper()
	{
		synchronized (lock)
		{
			try
			{
				if (iabHelper != null)
					iabHelper.dispose();
			}
			catch (IllegalArgumentException e)
			{
				// Ignored, as if there is an error, we replace the reference.
			}
			iabHelper = null;
			pendingActions.clear();
			pendingExtras.clear();
			pendingItems.clear();
			currentAction = IN_ACTION_INIT;
		}
		processNextAction();
	}

	/**
	 * A null SKU array becomes empty, all ownership flags start false, and setup is wired to
	 * InventoryCallback and PurchaseCallback; the return value is the handle destroyHelper
	 * expects.
	 */
	public int initialize(Activity activity, String publicKey, String[] skus, BillingListener callback)
	{
		if (skus == null)
			skus = new String[0];

		this.skus = skus;
		this.callback = callback;

		ownedFlags = new boolean[skus.length];

		for (int i = 0; i < ownedFlags.length; i++)
			ownedFlags[i] = false;

		return startSetup(activity, publicKey, queryListener, purchaseCallback);
	}

	/**
	 * Disposes only when hashCode matches the current helper, so a handle from an earlier
	 * initialize is normally ignored. beginAction never postpones IN_ACTION_DESTROY, so disposal
	 * happens at once and discards whatever was queued.
	 */
	public void destroyHelper(int hashCode)
	{
		if (iabHelper != null && hashCode == iabHelper.hashCode())
		{
			Log.d(LOG_TAG, "Destroying helper.");
			if (beginAction(IN_ACTION_DESTROY, null, null))
				return;

			disposeHelper();
		}
		else
			Log.d(LOG_TAG, "Ignoring Destroy helper request because this is another instance.");
	}

	/**
	 * Starts the purchase flow on the stored activity; the outcome arrives through
	 * PurchaseFinishedHandler, which forwards it to listener and advances the queue.
	 */
	public void purchase(String sku)
	{
		Log.d(LOG_TAG, "Buy button clicked.");

		if (beginAction(IN_ACTION_PURCHASE, sku, null))
			return;

		synchronized (lock)
		{

			if (iabHelper == null)
				Log.d(LOG_TAG, "Buy button: mHelper == null!!");

			if (iabHelper != null)
			{
				String tag = "Buy button clicked.";
				tag += " - purchase initializing.";

				Log.d(LOG_TAG, "purchase initializing.");

				try
				{
					iabHelper.launchPurchaseFlow(activity, sku, 10001, new PurchaseFinishedHandler(this), "");
				}
				catch (IllegalStateException e)
				{
					Log.d(LOG_TAG, "Exception during launchPurchaseFlow.", e);
					tag += " - Exception during launchPurchaseFlow.";
					tag += e.getMessage();
					// On this path the queue is advanced here, the same step
					// PurchaseFinishedHandler takes after a completed flow.
					processNextAction();
				}
			}
		}
	}

	/**
	 * Requests details for the given SKU strings; DetailsCallback reports them to callback in the
	 * same order and then advances the queue.
	 */
	public void queryDetails(ArrayList skus, BillingListener callback)
	{
		if (beginAction(IN_ACTION_DETAILS, skus, callback))
			return;

		synchronized (lock)
		{

			if (iabHelper != null)
			{
				try
				{
					iabHelper.queryInventoryAsync(true, skus, new DetailsCallback(this, skus, callback));
				}
				catch (IllegalStateException e)
				{
					Log.d(LOG_TAG, "Exception during queryInventoryAsync.", e);
				}
			}
		}
	}

	// Hands an activity result over to the IAB helper, if there is one.
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		synchronized (lock)
		{
			boolean result = false;

			if (iabHelper != null)
			{
				result = iabHelper.handleActivityResult(requestCode, resultCode, data);
			}
			return result;
		}
	}

	/**
	 * Returns true for any purchase it is given; InventoryCallback and PurchaseCallback use it to
	 * decide ownership.
	 */
	public boolean verifyPurchase(Purchase purchase)
	{
		String payload = purchase.getDeveloperPayload();
		return true;
	}

	static final String LOG_TAG = "InAppBillingLib";

	/**
	 * Returns false when the caller should run the action now, with currentAction set to actionId,
	 * and true when the action was queued. It runs now for a destroy, when nothing is running, or
	 * when no helper exists and the state is still IN_ACTION_INIT. Example: with
	 * IN_ACTION_PURCHASE running, consume("x") queues CONSUME, "x" and a placeholder, then returns
	 * true.
	 */
	protected boolean beginAction(Integer actionId, Object data1, Object data2)
	{
		synchronized (queueLock)
		{

			boolean busy = false;

			// Destroys always need to be executed immediately.
			if (actionId == IN_ACTION_DESTROY || currentAction == IN_ACTION_NONE || (iabHelper == null && currentAction == IN_ACTION_INIT))
			{
				busy = false;
				currentAction = actionId;
			}
			else
			{
				busy = true;
				pendingActions.add(actionId);
				// Null arguments are stored as a fresh Object placeholder.
				pendingItems.add((data1 != null) ? data1 : new Object());
				pendingExtras.add((data2 != null) ? data2 : new Object());

				Log.d(LOG_TAG, "action postponed: " + actionId + " actually running action: " + currentAction);
			}

			return busy;
		}
	}

	/**
	 * Looks up the purchase recorded for identifier. If none is recorded, it logs, advances the
	 * queue and returns; otherwise ConsumeCallback reports the outcome and advances the queue.
	 */
	public void consume(String identifier)
	{
		if (beginAction(IN_ACTION_CONSUME, identifier, null))
			return;

		Purchase info = (Purchase) purchases.get(identifier);
		if (info == null)
		{
			Log.d(LOG_TAG, "Consumation failed, no purchase info for item: " + identifier);
			processNextAction();
			return;
		}

		iabHelper.consumeAsync(info, new ConsumeCallback(this));
		return;
	}
}
