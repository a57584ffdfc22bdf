/*
 * Plays one video in a landscape, screenshot-blocked screen by loading an HTML iframe into a
 * WebView, then reports the viewing to the server. The video code and id come from the static
 * appconstant fields that CustomAdapter sets when a card is tapped, and the viewer's s id comes
 * from the session JSON that login stores in LocalStorage. The result of the log call is only
 * written to the log.
 */
package com.app.ssgovindafoundation;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.ssgovindafoundation.api.clients.RestClient;
import com.app.ssgovindafoundation.generalclass.AppController;
import com.app.ssgovindafoundation.generalclass.appconstant;
import com.app.ssgovindafoundation.localstorage.LocalStorage;
import com.app.ssgovindafoundation.model.User;
import com.app.ssgovindafoundation.model.UserResult;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class video_player extends Activity {


    WebView mWebView;
    Activity activity;
    LocalStorage localStorage;

    User user;

    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // prevent screenshots
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // remove title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.video_player);
        activity = this;
        AppController.hideTitle(this);
        mWebView = findViewById(R.id.vimoe_web);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient());
        WebSettings settings = mWebView.getSettings();

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // JavaScript is enabled so the page loaded inside the iframe can run its scripts.
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);

        // The iframe fills the WebView at full width and height, and its src ends with
        // appconstant.video_id, so the video shown is whichever one was stored last rather than
        // the vCode intent extra.
        String embed_vimoe = "<iframe class=\"empora-iframe\" style=\"width:100%;height:100%\" src=\"https://empora.com/embed/?v=" + appconstant.video_id + "\" frameborder=\"0\" scrolling=\"yes\" allowfullscreen=0\"\"></iframe>";
        mWebView.loadData(embed_vimoe, "text/html", "UTF-8");

        localStorage = new LocalStorage(getApplicationContext());
        // Relies on the session saved by login; the parsed user is then replaced by a smaller User
        // holding only the s id and the video id for the log request.
        user = gson.fromJson(localStorage.getUserLogin(), User.class);
        Log.e("get s id",""+user.getS_Id());
        Log.e("get v id",""+appconstant.v_id);
        user = new User(user.getS_Id(),appconstant.v_id);
        AddVideoLog(user);
    }

    private void AddVideoLog(User user) {

        Call<UserResult> call = RestClient.getRestService(getApplicationContext()).AddVideoLog(user);

        // check status is true or false
        call.enqueue(new Callback<UserResult>() {
            @Override
            public void onResponse(Call<UserResult> call, Response<UserResult> response) {
                Log.e("onResponse", "" + response.body());
                // Either status only produces a log line, so a failed view log never affects
                // playback.
                if (response != null && response.body() != null) {
                    UserResult userResult = response.body();
                    if (userResult.getStatus().equals("true")) {
                        Log.e("true","true");
                    } else {
                        Log.e("false","false");
                    }
                }

            }

            @Override
            public void onFailure(Call<UserResult> call, Throwable t) {
                Log.e("Error==> ", "" + t.getMessage());
            }
        });
    }

    @Override
    public void onBackPressed() {
        mWebView.loadUrl("");
        finish();
        super.onBackPressed();
    }
}
