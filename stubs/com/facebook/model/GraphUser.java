/*
 * Stand-in for the Facebook SDK's sign-in and social service (Facebook SDK 3.x), which cannot be
 * reached here: a local test user, no network.
 */
package com.facebook.model;

/**
 * A class here, while in the SDK GraphUser is an interface.
 */
public class GraphUser {
    private final String id;
    private final String name;
    private final String firstName;

    public GraphUser(String id, String name, String firstName) {
        this.id = id;
        this.name = name;
        this.firstName = firstName;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFirstName() {
        return firstName;
    }
}
