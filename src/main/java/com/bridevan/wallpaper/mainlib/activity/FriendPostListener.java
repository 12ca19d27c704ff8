/*
 * Collects the outcome of each friend feed dialog, and once the activity's pending count reaches
 * zero, reports the combined result and ends the share flow.
 */
package com.bridevan.wallpaper.mainlib.activity;

import android.widget.Toast;

import com.bridevan.wallpaper.mainlib.Analytics;
import de.norlerix.livewallpaper.spaceworld.StringResources;
import com.bridevan.wallpaper.mainlib.UploadCallback;

import java.util.ArrayList;

/**
 * One instance per friend post, all sharing the results list; anySuccess belongs to each instance
 * only, so a success is also noted in the list as a null entry.
 */
class FriendPostListener extends UploadCallback {
    final FacebookShareActivity owner;
    private final ArrayList results;
    private boolean anySuccess = false;

    FriendPostListener(FacebookShareActivity owner, ArrayList results) {
        this.owner = owner;
        this.results = results;
    }

    @Override
    public void onUploadResult(String postId, String error) {
        // An error goes into the shared list and analytics; a post id without an error counts as a
        // success and sets the preference flag.
        if (error != null) {
            this.results.add(error);
            Analytics.trackEvent("Facebook", "post_to_friend", "fail_error_" + error, -1);
        } else if (postId != null) {
            this.anySuccess = true;
            this.results.add(null);
            Analytics.trackEvent("Facebook", "post_to_friend", "success", -1);
            this.owner.markFacebookUsed();
        } else {
            // Neither an id nor an error adds nothing to the list, so this outcome never produces
            // a toast on its own.
            Analytics.trackEvent("Facebook", "post_to_friend", "fail_no_receivers", -1);
        }

        // The last finished post reports the combined outcome
        --this.owner.pendingRequests;
        if (this.owner.pendingRequests <= 0) {
            StringBuffer errorText = new StringBuffer();

            // Only error strings are joined, each followed by "; ".
            for (String result : (ArrayList<String>)this.results) {
                if (result != null) {
                    errorText.append(result + "; ");
                }
            }

            // The error text wins over success: results [null, "x"] show the error label followed
            // by ": x; ". A list with nothing recorded shows no toast.
            if (this.results.contains(null) || errorText.length() > 0) {
                String message;
                if (errorText.length() > 0) {
                    message = this.owner.getString(StringResources.error) + ": " + errorText.toString();
                } else {
                    message = this.owner.getString(StringResources.completed_friends_wall_upload);
                }

                Toast.makeText(this.owner, message, Toast.LENGTH_LONG).show();
                Analytics.trackEvent("Facebook", "post_to_friend_complete_message", message, -1);
            }

            // Ends the flow whatever the outcome, and the buttons are re-enabled.
            this.owner.applyState(ShareState.USER_ACTIVITY_COMPLETE);
            this.owner.processState();
        }

    }
}
