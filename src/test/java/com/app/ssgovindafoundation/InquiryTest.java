/*
 * Drives the inquiry flow from login's link through a refused submit and then an accepted one,
 * checking both the screen and what the server received.
 */
package com.app.ssgovindafoundation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class InquiryTest extends ApiTest {

    @Test
    public void sendInquiry() throws Exception {
        login start = Robolectric.setupActivity(login.class);
        click(start, R.id.txt_inquiry);
        // login finishes itself when it opens the form, which is what the form's Back handling
        // counts on.
        assertTrue(start.isFinishing());
        Intent intent = shadowOf(start).getNextStartedActivity();
        assertEquals(inquiry_activity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records the started intent, so the next activity is built from that
        // intent here.
        inquiry_activity activity = Robolectric.buildActivity(inquiry_activity.class, intent).setup().get();

        type(activity, R.id.edt_standard, "5th");
        type(activity, R.id.edt_studentname, "Kiran Rao");
        type(activity, R.id.edt_mobileno, "9876511111");
        type(activity, R.id.edt_emailid, "kiran@mail.example");
        // The school name is still empty, so validation must stop the request.
        click(activity, R.id.txt_submit);
        awaitSnackbar(activity, "Enter all details.");
        // received logs every request body, so null means no AddInquiry request was sent at all.
        assertNull(api.received.get("AddInquiry"));

        type(activity, R.id.edt_schoolname, "Green Valley School");
        click(activity, R.id.txt_submit);
        // A successful send ends in onBackPressed, which finishes the form.
        await(activity::isFinishing);
        // stored keeps the accepted body as sent, so the Inquiry fields can be read under the JSON
        // keys they were sent with.
        JsonObject inquiry = api.stored.get("AddInquiry").get(0);
        assertEquals("Kiran Rao", inquiry.get("StudentName").getAsString());
        assertEquals("Green Valley School", inquiry.get("SchoolName").getAsString());
        assertEquals("Inquiry sent successfully.", ShadowToast.getTextOfLatestToast());
        // On its way out the form restarts login.
        assertEquals(login.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
