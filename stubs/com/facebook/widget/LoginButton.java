/*
 * Stand-in for the Facebook SDK's sign-in and social service (Facebook SDK 3.x), which cannot be
 * reached here: a local test user, no network.
 */
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;

/**
 * A click logs the test user in, or logs out when a session is open.
 */
public class LoginButton extends Button {

    public interface UserInfoChangedCallback {
        void onUserInfoFetched(GraphUser user);
    }

    private UserInfoChangedCallback userInfoChangedCallback;
    private Session.StatusCallback sessionStatusCallback;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new LoginClickListener());
    }

    public void setUserInfoChangedCallback(UserInfoChangedCallback callback) {
        this.userInfoChangedCallback = callback;
    }

    public void setSessionStatusCallback(Session.StatusCallback callback) {
        this.sessionStatusCallback = callback;
    }

    private class LoginClickListener implements View.OnClickListener, Session.StatusCallback {
        @Override
        public void onClick(View view) {
            Session session = Session.getActiveSession();
            if (session != null && session.isOpened()) {
                session.close();
                // Both callbacks must be set, unlike in the SDK.
                sessionStatusCallback.call(session, SessionState.CLOSED, null);
                userInfoChangedCallback.onUserInfoFetched(null);
            } else {
                Session.openActiveSession((Activity) getContext(), true, this);
            }
        }

        @Override
        public void call(Session session, SessionState state, Exception exception) {
            sessionStatusCallback.call(session, state, exception);
            // Any state gives the fixed test user, while the SDK requests it.
            userInfoChangedCallback.onUserInfoFetched(new GraphUser("1", "Test User", "Test"));
        }
    }
}
