/*
 * Forwards each session status change to onSessionStateChange, which ends the flow on a cancel or
 * refused permission and otherwise reruns pending steps.
 */
package com.bridevan.wallpaper.mainlib.activity;

import com.facebook.Session;
import com.facebook.SessionState;

class SessionStateListener implements Session.StatusCallback {
    final FacebookShareActivity owner;

    SessionStateListener(FacebookShareActivity owner) {
        this.owner = owner;
    }

    @Override
    public void call(Session session, SessionState state, Exception exception) {
        this.owner.onSessionStateChange(session, state, exception);
    }
}
