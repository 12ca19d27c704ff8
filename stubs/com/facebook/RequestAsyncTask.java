/*
 * Stand-in for the Facebook SDK's sign-in and social service (Facebook SDK 3.x), which cannot be
 * reached here: a local test user, no network.
 */
package com.facebook;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Every request succeeds; each callback is called on the main thread.
 */
public class RequestAsyncTask extends AsyncTask<Void, Void, List<Response>> {
    private final Request[] requests;

    public RequestAsyncTask(Request... requests) {
        this.requests = requests;
    }

    @Override
    protected List<Response> doInBackground(Void... params) {
        List<Response> responses = new ArrayList<Response>();
        for (Request request : requests) {
            responses.add(new Response(request, null));
        }
        return responses;
    }

    @Override
    protected void onPostExecute(List<Response> responses) {
        for (Response response : responses) {
            response.getRequest().getCallback().onCompleted(response);
        }
    }
}
