/*
 * Gson fills status from the reply; it stays null if the key is missing.
 */
package com.app.ssgovindafoundation.model;

/**
 * Answer to AddDevice; status is the string "true" or "false".
 */
public class FirebasetokanResult {

    String status;

    public String getStatus() {
        return status;
    }
}
