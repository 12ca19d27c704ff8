/*
 * Stand-in for the Facebook SDK's sign-in and social service (Facebook SDK 3.x), which cannot be
 * reached here: a local test user, no network.
 */
package com.facebook;

public class Response {
    private final Request request;
    private final FacebookRequestError error;

    Response(Request request, FacebookRequestError error) {
        this.request = request;
        this.error = error;
    }

    Request getRequest() {
        return request;
    }

    public FacebookRequestError getError() {
        return error;
    }
}
