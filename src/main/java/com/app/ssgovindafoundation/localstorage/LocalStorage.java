/*
 * Wraps one SharedPreferences file for the session. login writes the user JSON, other screens read
 * it back, and a non-null value is what counts as logged in. The push token is only read here;
 * AppController.setpreference writes it under the same key name.
 */
package com.app.ssgovindafoundation.localstorage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the login session and the device's push token in the preferences file "X", the one
 * AppController.setpreference writes.
 */
public class LocalStorage {

    private static final String KEY_USER = "UserLogin";
    private static final String KEY_FIREBASE_TOKEN = "FirebaseToken";

    SharedPreferences preferences;

    public LocalStorage(Context context) {
        preferences = context.getSharedPreferences("X", Context.MODE_PRIVATE);
    }

    // Saves the user JSON that login received; a stored user is the active session.
    public void createUserLoginSession(String user) {
        // commit writes synchronously, so the session is already on disk when this returns.
        preferences.edit().putString(KEY_USER, user).commit();
    }

    public String getUserLogin() {
        // Null when nothing has been saved; isUserLoggedIn relies on exactly that.
        return preferences.getString(KEY_USER, null);
    }

    public boolean isUserLoggedIn() {
        return getUserLogin() != null;
    }

    public String getFirebaseToken() {
        return preferences.getString(KEY_FIREBASE_TOKEN, null);
    }
}
