/*
 * Stand-in for the Facebook SDK's sign-in and social service (Facebook SDK 3.x), which cannot be
 * reached here: a local test user, no network.
 */
package com.facebook;

public class FacebookException extends RuntimeException {
}
