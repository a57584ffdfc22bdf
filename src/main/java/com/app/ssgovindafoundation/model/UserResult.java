/*
 * Gson sets these fields by their exact names, so err_msg and user must match the server's keys. A
 * missing key leaves the field null, as user is on a refused login.
 */
package com.app.ssgovindafoundation.model;

/**
 * Answer to the User-bodied calls: status is the string "true" or "false", err_msg says why a
 * request was refused and user is the student the server sent back on login.
 */
public class UserResult {

    String status, err_msg;
    User user;

    public String getStatus() {
        return status;
    }

    public String getErr_msg() {
        return err_msg;
    }

    public User getUser() {
        return user;
    }
}
