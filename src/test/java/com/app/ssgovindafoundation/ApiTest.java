/*
 * Base class for the Robolectric tests that call the local server. Before each test it starts a
 * server and sets appconstant.mainurl, which RestClient reads at each call; after each test it
 * stops the server. The helpers drive views and run the main looper, because Retrofit replies
 * arrive on another thread and are posted to the main looper, which Robolectric runs only when
 * told to.
 */
package com.app.ssgovindafoundation;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.app.ssgovindafoundation.generalclass.appconstant;
import com.app.ssgovindafoundation.localstorage.LocalStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import contentapi.ContentApiServer;

/** Starts the content API stand-in on a free port and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ApiTest {

    /**
     * Session user for the tests. MainScreenTest expects userId 101 and S_Id 1 to come back in the
     * requests the app sends.
     */
    static final String ASHA = "{\"S_Id\":\"1\",\"Std_Id\":\"10\",\"Standard\":\"10th Standard\","
            + "\"StudentName\":\"Asha Patel\",\"MobileNo\":\"9876500001\",\"userId\":\"101\"}";

    ContentApiServer api;

    @Before
    public void startApi() throws Exception {
        // Port 0 lets the system pick any free port, so repeated runs don't collide on a fixed
        // one.
        api = new ContentApiServer(0);
        // This must be set before any activity makes its first call.
        appconstant.mainurl = api.baseUrl();
    }

    @After
    public void stopApi() {
        api.stop();
    }

    /** Saves the user JSON as login does after a successful login. */
    static void saveSession(String user) {
        new LocalStorage(RuntimeEnvironment.getApplication()).createUserLoginSession(user);
    }

    /** Runs the main looper until the condition holds, thirty seconds at most. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each round, so one that already holds costs nothing. At
        // most 3000 rounds of a 10 ms real sleep make up the thirty seconds.
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            // Advances the paused main-looper clock by 10 ms, so posted and delayed callbacks,
            // including Retrofit's, run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // The real sleep gives the server thread time to answer.
            Thread.sleep(10);
        }
        // Fails the test if time ran out before the condition held.
        assertTrue(condition.getAsBoolean());
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs whatever the click posted to the main looper, such as a fragment transaction,
        // before the test checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Waits until the newest Snackbar on the activity's window shows the message. */
    static void awaitSnackbar(Activity activity, String message) throws InterruptedException {
        await(() -> message.equals(lastSnackbarText(activity.getWindow().getDecorView())));
    }

    private static String lastSnackbarText(View view) {
        // Walks the whole view tree depth first and keeps the last snackbar_text it finds, so a
        // view added later, such as a newer Snackbar, wins.
        String text = view.getId() == com.google.android.material.R.id.snackbar_text
                ? ((TextView) view).getText().toString() : null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String child = lastSnackbarText(((ViewGroup) view).getChildAt(i));
                // A match found in a child replaces this view's own match and any earlier
                // sibling's.
                text = child != null ? child : text;
            }
        }
        return text;
    }
}
