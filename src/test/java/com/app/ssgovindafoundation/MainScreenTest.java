/*
 * Tests the signed-in screens against the local server with a saved session: the home header and
 * top-four list, device-token registration, the view-all and my-videos lists, menu navigation,
 * playback with its view log, and password change. A session whose mobile number the server
 * doesn't know exercises the error views. The helpers wait for the list adapter to reach a given
 * count, then lay the list out by hand so that view holders exist to inspect.
 */
package com.app.ssgovindafoundation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.ssgovindafoundation.api.clients.RestClient;
import com.app.ssgovindafoundation.generalclass.AppController;
import com.app.ssgovindafoundation.model.User;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MainScreenTest extends ApiTest {

    /**
     * The server data has no student with this MobileNo, so both video lists come back refused.
     */
    static final String UNKNOWN = "{\"S_Id\":\"9\",\"StudentName\":\"Nobody\",\"MobileNo\":\"9000000000\",\"userId\":\"909\"}";

    /** The list once it holds count cards, laid out so that they show. */
    static RecyclerView list(Activity activity, int count) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.nRecyclerView);
        // The adapter is set or filled only after the reply arrives, so the wait checks that it
        // exists as well as its count.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        // Laying the list out at once binds view holders now; card() can only reach positions that
        // fit in the 480 by 2000 px area.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    static View card(RecyclerView list, int position, int id) {
        // Throws a NullPointerException when no holder is bound at that position.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static void menu(Activity activity, int id) {
        // Goes through onOptionsItemSelected as a real tap would, then runs the fragment
        // transaction that commit posted to the looper.
        shadowOf(activity).clickMenuItem(id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void home() throws Exception {
        saveSession(ASHA);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Home asks only for the top four, so four cards show even though the student has five
        // videos.
        RecyclerView list = list(activity, 4);
        assertEquals("Shree Ram Vidhyalaya", activity.getTitle().toString());
        assertEquals("Hi, Asha Patel\n10th Standard", text(activity.findViewById(R.id.txt_name)));
        assertEquals("9876500001", text(activity.findViewById(R.id.txt_mobile)));
        // totalCount counts all five videos, not the four shown.
        assertEquals("5", text(activity.findViewById(R.id.txt_totalcount)));
        assertEquals("Geometry: triangles", text(card(list, 0, R.id.video_title)));
        // The card shows the date day first, reformatted from the server's month-first CreateDate.
        assertEquals("12/12/2026 12:05 PM", text(card(list, 0, R.id.txt_date)));
        assertEquals("Algebra: linear equations", text(card(list, 3, R.id.video_title)));
        for (int i = 0; i < 4; i++) {
            // Only the last card carries the view-all button.
            assertEquals(i == 3 ? View.VISIBLE : View.GONE, card(list, i, R.id.btn_viewall).getVisibility());
        }

        // Overwrites the session, so the second activity reads the new user.
        saveSession(UNKNOWN);
        MainActivity stranger = Robolectric.setupActivity(MainActivity.class);
        // A refused list shows txt_error instead of cards.
        await(() -> stranger.findViewById(R.id.txt_error).getVisibility() == View.VISIBLE);
    }

    @Test
    public void homeRegistersDeviceToken() throws Exception {
        // The token is saved through AppController.setpreference, where
        // LocalStorage.getFirebaseToken reads it.
        AppController.setpreference("FirebaseToken", "push-token-1");
        saveSession(ASHA);
        Robolectric.setupActivity(MainActivity.class);
        // Registration is sent as soon as the home screen opens, with no tap needed.
        await(() -> api.stored.containsKey("AddDevice"));
        JsonObject device = api.stored.get("AddDevice").get(0);
        // userId comes from the saved user, DeviceId from the stored token, and nDeviceType is a
        // fixed value.
        assertEquals("101", device.get("userId").getAsString());
        assertEquals("android", device.get("nDeviceType").getAsString());
        assertEquals("push-token-1", device.get("DeviceId").getAsString());
    }

    @Test
    public void viewAll() throws Exception {
        saveSession(ASHA);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Position 3 is the only card with the button.
        card(list(activity, 4), 3, R.id.btn_viewall).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(all_video_activity.class.getName(), intent.getComponent().getClassName());

        all_video_activity all = Robolectric.buildActivity(all_video_activity.class, intent).setup().get();
        // all_video_activity lists all five videos, not just the top four.
        RecyclerView list = list(all, 5);
        assertEquals("History: the freedom struggle", text(card(list, 4, R.id.video_title)));
        // The last card of the full list has no view-all button.
        assertEquals(View.GONE, card(list, 4, R.id.btn_viewall).getVisibility());
    }

    @Test
    public void myVideos() throws Exception {
        saveSession(ASHA);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        menu(activity, R.id.nav_myvideos);
        RecyclerView list = list(activity, 5);
        assertEquals("Geometry: triangles", text(card(list, 0, R.id.video_title)));

        saveSession(UNKNOWN);
        MainActivity stranger = Robolectric.setupActivity(MainActivity.class);
        menu(stranger, R.id.nav_myvideos);
        // The my-videos page sets its title even when the list is refused.
        await(() -> stranger.findViewById(R.id.txt_error).getVisibility() == View.VISIBLE
                && "My Videos".equals(stranger.getTitle().toString()));
    }

    @Test
    public void navigation() {
        saveSession(ASHA);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        menu(activity, R.id.nav_changepass);
        assertEquals("Change Password", activity.getTitle().toString());
        assertTrue(activity.findViewById(R.id.txt_changepass).isShown());
        menu(activity, R.id.nav_myvideos);
        assertEquals("My Videos", activity.getTitle().toString());
        menu(activity, R.id.nav_home);
        assertEquals("Shree Ram Vidhyalaya", activity.getTitle().toString());
        // isShown shows that the home fragment replaced the others in the container.
        assertTrue(activity.findViewById(R.id.txt_name).isShown());
    }

    @Test
    public void playVideo() throws Exception {
        saveSession(ASHA);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = list(activity, 4);
        // Each pair holds the code expected in the player's HTML and the v_id the view log must
        // carry, for cards 0 and 1.
        String[][] cards = {{"geo220", "15"}, {"eng115", "14"}};
        for (int i = 0; i < cards.length; i++) {
            card(list, i, R.id.rel_viewvideo).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(video_player.class.getName(), intent.getComponent().getClassName());
            video_player player = Robolectric.buildActivity(video_player.class, intent).setup().get();
            WebView web = player.findViewById(R.id.vimoe_web);
            // The quote after the code keeps a longer code with the same prefix from matching.
            assertTrue(shadowOf(web).getLastLoadData().data.contains("v=" + cards[i][0] + "\""));
            // A lambda needs an effectively final value, hence this copy of i + 1.
            int views = i + 1;
            // Each opening logs one view, so after card i there are i + 1 entries.
            await(() -> api.stored.containsKey("AddVideoLog") && api.stored.get("AddVideoLog").size() == views);
            JsonObject view = api.stored.get("AddVideoLog").get(i);
            // S_Id comes from the saved session, not from the video.
            assertEquals("1", view.get("S_Id").getAsString());
            assertEquals(cards[i][1], view.get("v_id").getAsString());

            // Back must leave the web view on an empty URL and finish the player.
            player.onBackPressed();
            assertEquals("", shadowOf(web).getLastLoadedUrl());
            assertTrue(player.isFinishing());
        }
    }

    @Test
    public void changePassword() throws Exception {
        saveSession(ASHA);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        menu(activity, R.id.nav_changepass);
        // Each step fills one more field. The expected message names the first check that fails,
        // in the order old, new, confirm, then match.
        String[][] steps = {{"", "", "", "Enter old password."}, {"nope", "", "", "Enter new password."},
                {"nope", "new@1", "", "Enter confirm password."}, {"nope", "new@1", "new@2", "Password does not match."}};
        for (String[] step : steps) {
            type(activity, R.id.edt_oldpass, step[0]);
            type(activity, R.id.edt_newpass, step[1]);
            type(activity, R.id.edt_confirmpass, step[2]);
            click(activity, R.id.txt_changepass);
            awaitSnackbar(activity, step[3]);
        }
        // All four attempts were stopped on the device.
        assertNull(api.received.get("ChangePassword"));

        // New and confirm now match, but the old password is still wrong, so the server refuses.
        type(activity, R.id.edt_confirmpass, "new@1");
        click(activity, R.id.txt_changepass);
        awaitSnackbar(activity, "Old password is incorrect.");
        // The saved user's current password.
        type(activity, R.id.edt_oldpass, "asha@10");
        click(activity, R.id.txt_changepass);
        awaitSnackbar(activity, "Password changed successfully.");

        // Logs in directly through RestService to confirm that the server accepts the new password
        // and rejects the old one.
        assertEquals("true", logIn("new@1"));
        assertEquals("false", logIn("asha@10"));
    }

    private static String logIn(String password) throws Exception {
        // execute is synchronous on the test thread, so no looper wait is needed.
        return RestClient.getRestService(RuntimeEnvironment.getApplication())
                .login(new User("9876500001", password, "")).execute().body().getStatus();
    }
}
