/*
 * Runs a Facebook sharing flow for an image handed over in the launching intent, as a state
 * machine over ShareState. The entry points requestUploadMe, requestFriendPost and onFriendsPicked
 * set currentState. processState then runs the step for that state. Each step either moves to
 * another state and calls processState again, or calls markPending to wait for a session, a short
 * link or a callback. The image is uploaded to get imageLink, a short link to the share page is
 * built, and the post goes to the user's feed by Graph request or to each chosen friend by feed
 * dialog. stateLock guards the state fields, dialogLock guards the progress dialog, and a static
 * cache keeps short links across instances.
 */
package com.bridevan.wallpaper.mainlib.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.facebook.widget.FriendPickerFragment;
import com.facebook.widget.LoginButton;
import com.facebook.widget.PickerFragment;
import com.facebook.widget.PlacePickerFragment;
import com.facebook.widget.ProfilePictureView;
import com.facebook.widget.WebDialog;
import com.bridevan.wallpaper.mainlib.Analytics;
import com.bridevan.wallpaper.mainlib.AppConfig;
import com.bridevan.wallpaper.mainlib.AppUtils;
import com.bridevan.wallpaper.mainlib.IdResources;
import de.norlerix.livewallpaper.spaceworld.LayoutIds;
import com.bridevan.wallpaper.mainlib.RandomIdGenerator;
import de.norlerix.livewallpaper.spaceworld.StringResources;
import com.bridevan.wallpaper.mainlib.UploadCallback;
import com.bridevan.wallpaper.mainlib.WebRequests;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class FacebookShareActivity extends FragmentActivity {
	private static final List emptyList;
	/**
	 * Filled from outside this class; updateUi shows its picture and first name only while a
	 * session is open.
	 */
	GraphUser currentUser;
	private Button pickFriendsButton;
	private Button postPhotoButton;
	private LoginButton loginButton;
	private ProfilePictureView profilePictureView;
	private TextView greetingView;
	/**
	 * Hidden while a picker fragment fills fragment_container, so the picker takes the place of
	 * the main controls.
	 */
	ViewGroup mainUiContainer;
	/**
	 * Guards currentState, appliedState and pendingUpdate, which callbacks and the UI reach
	 * through applyState, getState, markPending and processState.
	 */
	private final Object stateLock;
	private final Object dialogLock;
	private final String systemStateKey;
	private ShareState currentState;
	/**
	 * The last state processState acted on; a step runs only when currentState differs from it or
	 * pendingUpdate is set.
	 */
	private ShareState appliedState;
	/**
	 * Set by markPending when a step has to wait; the next processState call reruns the same step
	 * even though the state has not changed.
	 */
	private boolean pendingUpdate;
	private String imageUri;
	private String imageData;
	/**
	 * Public link of the uploaded image, used as the post picture and in the share query; once it
	 * is set, handleUpload skips the upload.
	 */
	private String imageLink;
	private Session.StatusCallback sessionCallback;
	/**
	 * True from beginState until completeActivity, which keeps both action buttons disabled while
	 * a share runs.
	 */
	private boolean publishing;
	/**
	 * Friends chosen in the picker; handleFriendUpload clears it just before opening the dialogs,
	 * so a rerun cannot post to them twice.
	 */
	private Collection selectedFriends;
	/**
	 * Counts upload attempts in the friend flow; it is reset once posting starts.
	 */
	private int uploadRetries;
	/**
	 * Number of friend dialogs not yet finished; FriendPostListener decrements it, and the call
	 * that brings it to zero ends the flow.
	 */
	int pendingRequests;
	boolean isReady;
	private boolean actionsEnabled;
	private ProgressDialog progressDialog;
	/**
	 * Static map from long share URL to short link, shared by all instances and locked on itself.
	 */
	static HashMap urlCache;
	private static RandomIdGenerator idGenerator;
	private UiLifecycleHelper lifecycleHelper;

	public FacebookShareActivity() {
		super();
		this.stateLock = new Object();
		this.dialogLock = new Object();
		// Bundle key under which onSaveInstanceState stores the state name and onCreate reads it
		// back.
		this.systemStateKey = "com.facebook.samples.hellofacebook:SystemState";
		this.currentState = ShareState.NONE;
		this.appliedState = ShareState.NONE;
		this.pendingUpdate = false;
		this.imageUri = null;
		this.imageData = null;
		this.imageLink = null;
		this.sessionCallback = new SessionStateListener(this);
		this.publishing = false;
		this.selectedFriends = null;
		this.uploadRetries = 0;
		this.pendingRequests = 0;
		this.isReady = false;
		this.actionsEnabled = true;
		this.progressDialog = null;
		// createConfig is public so a subclass can supply its own AppConfig; the static
		// RenderConfig is replaced at each construction and later read for the app name.
		AppConfig.RenderConfig = this.createConfig();
	}

	// Returns the cached short link, or null after starting a shortening request
	private String shortenShareLink(boolean usePrimaryUrl, boolean resumeWhenShortened) {
		// Every caller here passes false, so the secondary share URL is the base.
		String baseUrl = String.valueOf(usePrimaryUrl ? this.createConfig().getShareUrlPrimary() : this.createConfig().getShareUrlSecondary()) + "?";
		// Joins the parts that are present: imageLink "a" and imageData "b" give
		// "imglink=a&imgdata=b", imageLink alone gives "imglink=a", and neither gives an empty
		// query.
		String query = String.valueOf(this.imageLink == null ? "" : "imglink=" + this.imageLink) + (this.imageLink != null && this.imageData != null ? "&" : "") + (this.imageData == null ? "" : "imgdata=" + this.imageData);
		String encodedQuery = null;

		try {
			// The whole query is encoded, so "imglink=a" becomes "imglink%3Da"; if the exception
			// is thrown, the raw query is used instead.
			encodedQuery = URLEncoder.encode(query, "utf-8");
		} catch (UnsupportedEncodingException e) {
			;
		}

		String longUrl = String.valueOf(baseUrl) + (encodedQuery == null ?
				query :
				encodedQuery);
		String shortUrl = null;
		// Locked because the map is static and shared by every instance.
		synchronized (urlCache) {
			shortUrl = (String) urlCache.get(longUrl);
		}

		if (shortUrl == null) {
			// On a miss the shortener is asked for a new alias drawn from idGenerator.
			// CacheStoringCallback gets longUrl and resumeWhenShortened, and null is returned so
			// the caller marks itself pending.
			WebRequests.get("http://is.gd/create.php?format=simple&shorturl=bridevan_rnd_" + idGenerator.next() + "&url=" + longUrl, new CacheStoringCallback(this, longUrl, resumeWhenShortened));
		}

		return shortUrl;
	}

	void onSessionStateChange(Session session, SessionState state, Exception exception) {
		// Only a cancel or a refused permission during an active share ends the flow; any other
		// change falls through and reruns a step that is waiting for the session.
		if (this.getState() != ShareState.NONE &&
				(exception instanceof FacebookOperationCanceledException || exception instanceof FacebookAuthorizationException)) {
			String message = String.valueOf(
					exception instanceof FacebookOperationCanceledException ?
							this.getString(StringResources.cancelled_details) :
							this.getString(StringResources.permission_not_granted)) + " " + exception.getLocalizedMessage();
			Toast.makeText(this, message, Toast.LENGTH_LONG).show();
			// USER_ACTIVITY_COMPLETE makes processState call completeActivity, which resets the
			// state to NONE and re-enables the buttons.
			this.applyState(ShareState.USER_ACTIVITY_COMPLETE);
			this.processState();
			Analytics.trackEvent("Facebook", "session_state_change_error", message, -1);
			Analytics.trackError("Facebook", message);
		} else if (state == SessionState.OPENED_TOKEN_UPDATED) {
			;
		}

		// A step that called markPending while logged out, such as handleUpload, runs again here
		// once the session is open.
		this.processState();
		this.updateUi();
	}

	private void setupFriendPicker(FriendPickerFragment fragment) {
		FriendPickerDoneListener listener = new FriendPickerDoneListener(this, fragment);
		fragment.setOnDoneButtonClickedListener(listener);
	}

	private void showPicker(PickerFragment fragment) {
		PickerErrorListener listener = new PickerErrorListener(this);
		fragment.setOnErrorListener(listener);
		FragmentManager fragmentManager = this.getSupportFragmentManager();
		// Added to the back stack so that back navigation or the popBackStack in onFriendsPicked
		// removes the picker.
		fragmentManager.beginTransaction().replace(IdResources.fragment_container, fragment).addToBackStack((String)null).commit();
		this.mainUiContainer.setVisibility(View.GONE);
		// Runs the commit right away so the fragment is attached before loadData asks it to fetch.
		fragmentManager.executePendingTransactions();
		fragment.loadData(false);
	}

	void setupPlacePicker(PlacePickerFragment fragment) {
	}

	/**
	 * Sets the state first: if ensureSession has to show the login UI, the session callback later
	 * finds currentState differing from appliedState and runs the step.
	 */
	private void beginState(ShareState state) {
		this.applyState(state);
		this.publishing = true;
		this.updateUi();
		if (this.ensureSession() != null) {
			this.processState();
		}

	}

	void onFriendsPicked(FriendPickerFragment fragment) {
		Collection selection = fragment.getSelection();
		// A null or empty selection ends the flow instead of opening dialogs.
		if (selection != null && selection.size() > 0) {
			this.selectedFriends = selection;
			this.applyState(ShareState.PUBLISH_PHOTO_POST_FRIEND_SELECTED);
		} else {
			this.applyState(ShareState.USER_ACTIVITY_COMPLETE);
		}

		// The picker is removed before the next step, so the feed dialogs open over the main UI.
		this.getSupportFragmentManager().popBackStack();
		this.processState();
	}

	private void attachPlacePickerListeners(PlacePickerFragment fragment) {
		PlacePickerDoneListener doneListener = new PlacePickerDoneListener(this, fragment);
		fragment.setOnDoneButtonClickedListener(doneListener);
		PlacePickerSelectionListener selectionListener = new PlacePickerSelectionListener(this, fragment);
		fragment.setOnSelectionChangedListener(selectionListener);
	}

	/**
	 * Only records the state; callers follow it with processState to run the step.
	 */
	void applyState(ShareState state) {
		synchronized (this.stateLock) {
			this.currentState = state;
		}
	}

	private void uploadImage(File file, UploadCallback callback) {
		AnonUploadListener listener = new AnonUploadListener(this, callback);
		// The listener passes the link on only with a 200 status, so a failed upload leaves the
		// flow waiting.
		WebRequests.uploadFile(file, "https://anonfiles.com/api/hotlink", listener);
	}

	void showAlert(String title, String message) {
		(new AlertDialog.Builder(this)).setTitle(title).setMessage(message).setPositiveButton(StringResources.ok, null).show();
	}

	private void publishFeedDialog(String recipientId, String link, UploadCallback callback) {
		Bundle params = new Bundle();
		// Without a recipient no "to" value is set; showMeDialog uses this form, while
		// handleFriendUpload passes each friend's id.
		if (recipientId != null) {
			params.putString("to", recipientId);
		}

		params.putString("description", this.getString(StringResources.facebook_link_description));
		params.putString("caption", this.getString(StringResources.facebook_link_caption));
		params.putString("name", AppConfig.RenderConfig.getAppName(this));
		params.putString("picture", this.imageLink);
		if (link != null) {
			params.putString("link", link);
		}

		FeedDialogListener listener = new FeedDialogListener(this, callback);
		(new WebDialog.FeedDialogBuilder(this, Session.getActiveSession(), params)).setOnCompleteListener(listener).build().show();
	}

	void updateUi() {
		Session session = Session.getActiveSession();
		boolean loggedIn = session != null && session.isOpened();
		// Both actions stay disabled while publishing is true.
		this.postPhotoButton.setEnabled(!this.publishing && this.actionsEnabled);
		this.pickFriendsButton.setEnabled(!this.publishing && this.actionsEnabled);
		if (loggedIn && this.currentUser != null) {
			this.profilePictureView.setProfileId(this.currentUser.getId());
			this.greetingView.setText(this.getString(StringResources.hello_user, new Object[] {this.currentUser.getFirstName()}));
			this.profilePictureView.setVisibility(View.VISIBLE);
			this.greetingView.setVisibility(View.VISIBLE);
		} else {
			this.profilePictureView.setProfileId((String)null);
			this.greetingView.setText((String)null);
			this.profilePictureView.setVisibility(View.GONE);
			this.greetingView.setVisibility(View.INVISIBLE);
		}

	}

	// Runs the step for the current state once per state change or pending retry
	final void processState() {
		boolean changed = false;
		synchronized (this.stateLock) {
			// A changed state and a pending retry both count; the flag is cleared and appliedState
			// is recorded inside the lock, before the step runs.
			if (this.pendingUpdate || this.appliedState != this.currentState) {
				changed = true;
				this.pendingUpdate = false;
				this.appliedState = this.currentState;
			}
		}

		// The step runs outside the lock, and nested processState calls go ahead only because
		// appliedState was already updated. Example: UPLOAD_PHOTO_POST_ME with a link calls
		// publishPhoto, which sets PUBLISH_PHOTO_POST_ME, and the nested call then posts.
		if (changed) {
			switch (this.getState()) {
				case UPLOAD_PHOTO_POST_ME:
				case UPLOAD_PHOTO_POST_FRIEND:
					this.handleUpload();
					break;
				case PUBLISH_PHOTO_POST_ME:
					this.postPhotoToWall();
					break;
				case PUBLISH_PHOTO_POST_FRIEND:
					this.handleFriendPost();
					break;
				case PUBLISH_PHOTO_POST_FRIEND_SELECTED:
					this.handleFriendUpload();
					break;
				case USER_ACTIVITY_COMPLETE:
					this.completeActivity();
					break;
				case PUBLISH_PHOTO_POST_ME_DIALOG:
					this.showMeDialog();
					break;
				// NONE has no step here.
				default:
			}
		}

	}

	private void showMeDialog() {
		// Needs the short link first; without it the step is marked pending and runs again on the
		// next processState.
		String shortUrl = this.shortenShareLink(false, true);
		if (shortUrl == null) {
			this.markPending();
		} else {
			this.publishFeedDialog((String)null, shortUrl, new PostToMeRequestCallback(this));
		}

	}

	private void completeActivity() {
		this.publishing = false;
		this.hideProgress();
		this.applyState(ShareState.NONE);
		this.updateUi();
		// Processing NONE matches no step but moves appliedState to NONE, so it stays in line with
		// currentState.
		this.processState();
	}

	private void postPhotoToWall() {
		String shortUrl = this.shortenShareLink(false, true);
		if (shortUrl == null) {
			this.markPending();
		} else {
			Bundle params = new Bundle();
			params.putString("name", AppConfig.RenderConfig.getAppName(this));
			params.putString("caption", this.getString(StringResources.facebook_link_caption));
			params.putString("description", this.getString(StringResources.facebook_link_description));
			params.putString("link", shortUrl);
			params.putString("picture", this.imageLink);
			WallPostRequestCallback callback = new WallPostRequestCallback(this);
			// Posts the short link and the image to the session user's feed;
			// WallPostRequestCallback receives the response.
			Request request = new Request(Session.getActiveSession(), "me/feed", params, HttpMethod.POST, callback);
			RequestAsyncTask task = new RequestAsyncTask(new Request[] {request});
			this.showProgress();
			task.execute(new Void[0]);
		}

	}

	final void markFacebookUsed() {
		SharedPreferences preferences = AppUtils.getPreferences(this);
		// commit writes the flag synchronously before returning.
		preferences.edit().putBoolean("facebook_used_post", true).commit();
	}

	final void requestUploadMe() {
		this.beginState(ShareState.UPLOAD_PHOTO_POST_ME);
	}

	private void handleFriendPost() {
		if (this.selectedFriends != null) {
			// The friend flow comes back here after its upload, because publishPhoto maps
			// UPLOAD_PHOTO_POST_FRIEND to this state while the friends are still selected.
			this.applyState(ShareState.PUBLISH_PHOTO_POST_FRIEND_SELECTED);
			this.processState();
		} else if (this.isLoggedIn()) {
			FriendPickerFragment fragment = new FriendPickerFragment();
			this.setupFriendPicker(fragment);
			this.showPicker(fragment);
		} else {
			// The picker needs a session, so this waits until the session callback reruns the
			// step.
			this.markPending();
		}

	}

	final void publishPhoto() {
		// Only the two upload states move on; in any other state processState runs nothing new
		// unless a retry is pending.
		switch (this.getState()) {
			case UPLOAD_PHOTO_POST_ME:
				this.applyState(ShareState.PUBLISH_PHOTO_POST_ME);
				break;
			case UPLOAD_PHOTO_POST_FRIEND:
				this.applyState(ShareState.PUBLISH_PHOTO_POST_FRIEND);
		}

		this.processState();
	}

	/**
	 * An existing image link skips the upload. An imageUri that is not a valid URI leaves no file
	 * and ends the flow.
	 */
	private void handleUpload() {
		if (!this.isLoggedIn()) {
			// The upload waits for an open session.
			this.markPending();
		} else if (this.imageLink != null) {
			this.publishPhoto();
		} else {
			File file = null;

			try {
				file = new File(new URI(this.imageUri));
			} catch (URISyntaxException e) {
				;
			}

			if (file != null) {
				// ImageUploadListener hides this dialog and calls publishPhoto once the link
				// arrives.
				this.showProgress();
				ImageUploadListener listener = new ImageUploadListener(this);
				this.uploadImage(file, listener);
			} else {
				this.applyState(ShareState.USER_ACTIVITY_COMPLETE);
				this.processState();
			}
		}

	}

	final void requestFriendPost() {
		this.beginState(ShareState.PUBLISH_PHOTO_POST_FRIEND);
	}

	// Uploads the image first (up to three tries), then posts to each selected friend
	private void handleFriendUpload() {
		if (this.selectedFriends != null) {
			// With no link, each of the first three arrivals restarts the upload:
			// UPLOAD_PHOTO_POST_FRIEND, then handleUpload, then publishPhoto, then
			// handleFriendPost, then back here. On the fourth arrival posting goes ahead with
			// imageLink null.
			if (this.imageLink == null && this.uploadRetries < 3) {
				++this.uploadRetries;
				this.applyState(ShareState.UPLOAD_PHOTO_POST_FRIEND);
				this.processState();
			} else {
				// Reset so that a later friend flow gets fresh attempts.
				this.uploadRetries = 0;
				String shortUrl = this.shortenShareLink(false, true);
				if (shortUrl == null) {
					this.markPending();
				} else if (this.selectedFriends != null) {
					Collection friends = this.selectedFriends;
					// Cleared before the dialogs open, so a rerun of this step finds no friends
					// and does nothing.
					this.selectedFriends = null;
					ArrayList friendNames = new ArrayList();
					ArrayList errors = new ArrayList();
					// Set before any dialog opens, so an early completion cannot bring the count
					// to zero too soon.
					this.pendingRequests = friends.size();
					Iterator iterator = friends.iterator();

					while (iterator.hasNext()) {
						GraphUser friend = (GraphUser)iterator.next();
						friendNames.add(friend.getName());
						String friendId = friend.getId();
						// All listeners share one errors list, so the last one can report every
						// outcome.
						FriendPostListener listener = new FriendPostListener(this, errors);
						this.publishFeedDialog(friendId, shortUrl, listener);
					}
				} else {
					this.applyState(ShareState.USER_ACTIVITY_COMPLETE);
					this.processState();
				}
			}
		}

	}

	private boolean isLoggedIn() {
		Session session = Session.getActiveSession();
		return session != null && session.isOpened();
	}

	private void showProgress() {
		synchronized (this.dialogLock) {
			if (this.progressDialog == null) {
				// Created only once, even if several steps ask for it.
				this.progressDialog = ProgressDialog.show(this, "", this.getString(StringResources.connecting), true);
			}

		}
	}

	final void hideProgress() {
		synchronized (this.dialogLock) {
			if (this.progressDialog != null) {
				this.progressDialog.cancel();
				this.progressDialog = null;
			}

		}
	}

	private Session ensureSession() {
		Session session = Session.getActiveSession();
		if (session == null || !session.isOpened()) {
			// May show the login UI; the session then reports through sessionCallback.
			session = Session.openActiveSession(this, true, this.sessionCallback);
		}

		// Null means the session is not open yet, and beginState then leaves the step to the
		// session callback.
		return session != null && session.isOpened() ? session : null;
	}

	private void markPending() {
		synchronized (this.stateLock) {
			this.pendingUpdate = true;
		}
	}

	final ShareState getState() {
		synchronized (this.stateLock) {
			return this.currentState;
		}
	}

	protected void setImageLink(String link) {
		this.imageLink = link;
	}

	public AppConfig createConfig() {
		return new AppConfig();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		this.lifecycleHelper.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Either extra may be missing and give null; imageData enters the share query only when
		// present.
		this.imageUri = this.getIntent().getStringExtra("image_uri");
		this.imageData = this.getIntent().getStringExtra("image_data");
		this.setContentView(LayoutIds.facebook_main);
		this.postPhotoButton = (Button)this.findViewById(IdResources.postPhotoButton);
		this.pickFriendsButton = (Button)this.findViewById(IdResources.pickFriendsButton);
		this.loginButton = (LoginButton)this.findViewById(IdResources.facebook_login_button);
		this.lifecycleHelper = new UiLifecycleHelper(this, this.sessionCallback);
		this.lifecycleHelper.onCreate(savedInstanceState);
		// A restored state is applied but not run; appliedState is still NONE, so the next
		// processState call resumes that step.
		if (savedInstanceState != null) {
			String stateName = savedInstanceState.getString(this.systemStateKey);
			this.applyState(ShareState.valueOf(stateName));
		}

		this.loginButton.setOnTouchListener(new FacebookLoginTouchListener(this));
		this.loginButton.setUserInfoChangedCallback(new UserInfoFetchedListener(this));
		this.loginButton.setSessionStatusCallback(new SessionStatusListener(this));
		this.profilePictureView = (ProfilePictureView)this.findViewById(IdResources.profilePicture);
		this.greetingView = (TextView)this.findViewById(IdResources.greeting);
		this.postPhotoButton.setOnClickListener(new PostToWallClickListener(this));
		this.pickFriendsButton.setOnClickListener(new PostToFriendsClickListener(this));
		this.mainUiContainer = (ViewGroup)this.findViewById(IdResources.main_ui_container);
		FragmentManager fragmentManager = this.getSupportFragmentManager();
		Fragment fragment = fragmentManager.findFragmentById(IdResources.fragment_container);
		// A picker that survived recreation gets new listeners, because the old ones point to the
		// previous activity.
		if (fragment != null) {
			this.mainUiContainer.setVisibility(View.GONE);
			if (fragment instanceof FriendPickerFragment) {
				FriendPickerFragment friendPicker = (FriendPickerFragment)fragment;
				this.setupFriendPicker(friendPicker);
			} else if (fragment instanceof PlacePickerFragment) {
				PlacePickerFragment placePicker = (PlacePickerFragment)fragment;
				this.attachPlacePickerListeners(placePicker);
			}
		}

		fragmentManager.addOnBackStackChangedListener(new BackStackChangedListener(this, fragmentManager));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes the progress dialog so it does not outlive the activity.
		this.hideProgress();
		this.lifecycleHelper.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		this.lifecycleHelper.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.lifecycleHelper.onResume();
		this.updateUi();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		try {
			super.onSaveInstanceState(outState);
			this.lifecycleHelper.onSaveInstanceState(outState);
			// The state name is saved so onCreate can restore it with ShareState.valueOf.
			outState.putString(this.systemStateKey, this.getState().name());
		} catch (Exception e) {
			// A failure while saving is logged and swallowed.
			AppUtils.log("Facebook onSaveInstanceState exception.");
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	static {

		emptyList = Arrays.asList(new String[] {""});
		urlCache = new HashMap();
		idGenerator = new RandomIdGenerator(8);
	}
}
