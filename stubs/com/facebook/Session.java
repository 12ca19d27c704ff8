/*
 * Stand-in for the Facebook SDK's sign-in and social service (Facebook SDK 3.x), which cannot be
 * reached here: a local test user, no network.
 */
package com.facebook;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Session {

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    private static Session activeSession;
    private SessionState state = SessionState.OPENING;

    public static Session getActiveSession() {
        return activeSession;
    }

    public boolean isOpened() {
        return state.isOpened();
    }

    /**
     * An open active session is returned as is. Otherwise a new session for the test user becomes
     * active while OPENING; it opens on the main looper and then tells the callback.
     */
    public static Session openActiveSession(Activity activity, boolean allowLoginUI, final StatusCallback callback) {
        // allowLoginUI is ignored here; the SDK then opens only from a cached token.
        if (activeSession != null && activeSession.isOpened()) {
            return activeSession;
        }
        final Session session = new Session();
        activeSession = session;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                session.state = SessionState.OPENED;
                callback.call(session, SessionState.OPENED, null);
            }
        });
        return session;
    }

    public void close() {
        state = SessionState.CLOSED;
    }
}
