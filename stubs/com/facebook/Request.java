/*
 * Stand-in for the Facebook SDK's sign-in and social service (Facebook SDK 3.x), which cannot be
 * reached here: a local test user, no network.
 */
package com.facebook;

import android.os.Bundle;

public class Request {

    public interface Callback {
        void onCompleted(Response response);
    }

    private final Callback callback;

    public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.callback = callback;
    }

    Callback getCallback() {
        return callback;
    }
}
