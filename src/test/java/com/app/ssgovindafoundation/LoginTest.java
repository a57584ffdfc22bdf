/*
 * Covers the login screen against the local server: checks made before any request, a refused
 * login and an accepted one, a saved session that skips the screen, the forgot-password panel and
 * the two website links.
 */
package com.app.ssgovindafoundation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.app.ssgovindafoundation.localstorage.LocalStorage;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends ApiTest {

    @Test
    public void logIn() throws Exception {
        login activity = Robolectric.setupActivity(login.class);
        LocalStorage storage = new LocalStorage(RuntimeEnvironment.getApplication());

        // With both fields empty, the message appears and no StudentLogin request is made.
        click(activity, R.id.txt_login);
        awaitSnackbar(activity, "Enter both credentials.");
        assertNull(api.received.get("StudentLogin"));

        type(activity, R.id.edt_email, "9876500001");
        type(activity, R.id.edt_password, "wrong");
        click(activity, R.id.txt_login);
        // The server refuses, its err_msg is shown, and nothing is saved.
        awaitSnackbar(activity, "Invalid mobile number or password.");
        assertNull(storage.getUserLogin());

        // Same mobile number, now with the password the server data holds for it.
        type(activity, R.id.edt_password, "asha@10");
        click(activity, R.id.txt_login);
        await(activity::isFinishing);
        // The saved session is the user JSON from the reply.
        assertTrue(storage.getUserLogin().contains("\"StudentName\":\"Asha Patel\""));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savedSessionSkipsLogin() {
        // A stored session alone, with no request made, sends login straight to MainActivity.
        saveSession(ASHA);
        login activity = Robolectric.setupActivity(login.class);
        // The screen is already finishing right after setup.
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgotPassword() throws Exception {
        login activity = Robolectric.setupActivity(login.class);
        View loginPanel = activity.findViewById(R.id.show_login);
        View forgotPanel = activity.findViewById(R.id.show_forgotpass);

        // forgot_password swaps the two panels within the same activity rather than opening a new
        // screen.
        click(activity, R.id.forgot_password);
        assertEquals(View.VISIBLE, forgotPanel.getVisibility());
        assertEquals(View.GONE, loginPanel.getVisibility());
        // Back on the forgot panel returns to the login panel instead of closing the screen.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, loginPanel.getVisibility());
        assertFalse(activity.isFinishing());
        click(activity, R.id.forgot_password);
        // btn_back has the same effect as Back.
        click(activity, R.id.btn_back);
        assertEquals(View.VISIBLE, loginPanel.getVisibility());
        assertEquals(View.GONE, forgotPanel.getVisibility());

        click(activity, R.id.forgot_password);
        click(activity, R.id.txt_forgotpass);
        // An empty mobile number is stopped on the device.
        awaitSnackbar(activity, "Enter mobile number.");
        assertNull(api.received.get("ForgotPassword"));
        type(activity, R.id.edt_mobile, "9000000000");
        click(activity, R.id.txt_forgotpass);
        // An unknown number reaches the server, and the server's refusal is shown.
        awaitSnackbar(activity, "Mobile number is not registered.");
        type(activity, R.id.edt_mobile, "9876500001");
        click(activity, R.id.txt_forgotpass);
        // On success the login panel comes back, as the next two asserts check.
        awaitSnackbar(activity, "Password sent on your registered mobile number.");
        assertEquals(View.VISIBLE, loginPanel.getVisibility());
        assertEquals(View.GONE, forgotPanel.getVisibility());

        // Back on the login panel closes the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void websiteLinks() {
        login activity = Robolectric.setupActivity(login.class);
        // Both links must open the same address through an ACTION_VIEW intent.
        for (int link : new int[]{R.id.rel_companywebsite, R.id.rel_companywebsitesecond}) {
            click(activity, link);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("https://studio.example", intent.getDataString());
        }
    }
}
