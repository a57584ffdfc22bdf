/*
 * Gson writes these field names as the JSON keys, so renaming a field changes what the server
 * receives.
 */
package com.app.ssgovindafoundation.model;

/**
 * ChangePassword request body.
 */
public class Changepass {

    String oldPassword, newPassword, userId;

    public Changepass(String oldPassword, String newPassword, String userId) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.userId = userId;
    }
}
