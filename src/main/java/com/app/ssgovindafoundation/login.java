/*
 * Signs a user in against the REST service and handles password recovery by mobile number,
 * switching between a login panel and a forgot-password panel inside one layout. On create it
 * jumps straight to MainActivity when LocalStorage already holds a session. Each button goes
 * through onClick; validation shakes the panel and vibrates on empty input, otherwise the progress
 * view is shown and a Retrofit call is queued. A successful login stores the returned user as JSON
 * in LocalStorage, which later screens read back, and opens MainActivity.
 */
package com.app.ssgovindafoundation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.ssgovindafoundation.api.clients.RestClient;
import com.app.ssgovindafoundation.generalclass.AppController;
import com.app.ssgovindafoundation.localstorage.LocalStorage;
import com.app.ssgovindafoundation.model.User;
import com.app.ssgovindafoundation.model.UserResult;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Login screen holding two panels in one layout, login and forgot-password, switched by
 * visibility. str_previous records which panel is showing so Back can return to login.
 */
public class login extends Activity implements View.OnClickListener {

    private EditText edt_email, edt_password;
    private LinearLayout loginLayout;
    private Animation shakeAnimation;
    private TextView txt_inquiry, forgot_password, txt_login;
    TextView txt_forgotpass;
    EditText edt_mobile;
    /**
     * Busy indicator, toggled between VISIBLE and GONE around each network call.
     */
    View progress;
    Activity activity;
    User user;
    LocalStorage localStorage;
    Gson gson = new Gson();
    RelativeLayout show_login, show_forgotpass;
    ImageView btn_back;
    TextView rel_companywebsite,rel_companywebsitesecond;
    /**
     * Holds "1" only while the forgot-password panel is showing; every path that brings back the
     * login panel resets it to empty.
     */
    String str_previous = "";
    String strmob="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // prevent screenshots
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.login);
        activity = this;
        AppController.hideTitle(this);
        // initViews must run before setListeners, because the listeners attach to the views it
        // looks up.
        initViews();
        setListeners();
    }

    // Set Listeners
    private void setListeners() {
        txt_login.setOnClickListener(this);
        txt_inquiry.setOnClickListener(this);
        forgot_password.setOnClickListener(this);
        txt_forgotpass.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        rel_companywebsite.setOnClickListener(this);
        rel_companywebsitesecond.setOnClickListener(this);
    }

    // Init views
    private void initViews() {
        btn_back = findViewById(R.id.btn_back);
        show_login = findViewById(R.id.show_login);
        // The login panel starts visible and the forgot panel hidden, matching the empty starting
        // value of str_previous.
        show_login.setVisibility(View.VISIBLE);
        show_forgotpass = findViewById(R.id.show_forgotpass);
        show_forgotpass.setVisibility(View.GONE);
        rel_companywebsitesecond = findViewById(R.id.rel_companywebsitesecond);
        rel_companywebsite = findViewById(R.id.rel_companywebsite);
        txt_forgotpass = findViewById(R.id.txt_forgotpass);
        edt_mobile = findViewById(R.id.edt_mobile);
        progress = findViewById(R.id.progress_bar);
        txt_login = findViewById(R.id.txt_login);
        txt_inquiry = findViewById(R.id.txt_inquiry);
        forgot_password = findViewById(R.id.forgot_password);
        edt_email = findViewById(R.id.edt_email);
        edt_password = findViewById(R.id.edt_password);
        loginLayout = findViewById(R.id.loginLayout);

        // Load ShakeAnimation
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);

        localStorage = new LocalStorage(getApplicationContext());
        user = gson.fromJson(localStorage.getUserLogin(), User.class);
        // A stored session skips the form: MainActivity is started and this activity finishes,
        // although onCreate still goes on to set listeners.
        if (localStorage.isUserLoggedIn()) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            finish();
        }
        // Builds a state-based text colour for the forgot link from an XML file kept in drawable;
        // any parse failure is swallowed and the link keeps its existing colour.
        XmlResourceParser xrp = getResources().getXml(R.drawable.text_selector);
        ColorStateList csl = null;
        try {
            csl = ColorStateList.createFromXml(getResources(), xrp);
            forgot_password.setTextColor(csl);
        } catch (Exception e) {
        }
    }

    // Handling all click events
    @Override
    public void onClick(View v) {
        // Both website views open the same page, and the inquiry link replaces this screen by
        // finishing it.
        switch (v.getId()) {
            case R.id.txt_login:
                checkValidation(v);
                break;
            case R.id.txt_inquiry:
                Intent intent = new Intent(getApplicationContext(), inquiry_activity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.forgot_password:
                // Marks the forgot panel as open so onBackPressed returns to login instead of
                // closing.
                str_previous = "1";
                show_login.setVisibility(View.GONE);
                show_forgotpass.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_back:
                str_previous = "";
                show_login.setVisibility(View.VISIBLE);
                show_forgotpass.setVisibility(View.GONE);
                break;
            case R.id.txt_forgotpass:
                forgotpasscheckValidation(v);
                break;
            case R.id.rel_companywebsite:
                sendurl();
                break;
            case R.id.rel_companywebsitesecond:
                sendurl();
                break;
        }
    }

    // Check Validation Method
    private void forgotpasscheckValidation(View view) {
        // Get mobile number
        String getMobile = edt_mobile.getText().toString();
        Log.e("getMobile", "" + getMobile);

        // Only an empty field is rejected before any network call; text made only of spaces counts
        // as entered.
        if (getMobile.equals("") || getMobile.length() == 0) {
            show_forgotpass.startAnimation(shakeAnimation);
            AppController.showMessage(view, "Enter mobile number.");
            vibrate(200);
        } else {
            //get android id
            showProgressDialog();
            // The device ID read here is only logged; the recovery request carries just the mobile
            // number.
            String getDeviceID = Settings.System.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            Log.e("getPassword", "" + getDeviceID);
            user = new User(getMobile);
            forgotpass(user, view);

        }

    }

    private void checkValidation(View view) {
        String getEmail = edt_email.getText().toString();
        String getPassword = edt_password.getText().toString();
        // Either field empty fails the check; the login panel shakes, a message is shown and the
        // phone vibrates for 200 ms.
        if (getEmail.equals("") || getEmail.length() == 0 || getPassword.equals("") || getPassword.length() == 0) {
            loginLayout.startAnimation(shakeAnimation);
            AppController.showMessage(view, "Enter both credentials.");
            vibrate(200);
        } else {
            showProgressDialog();
            // The ANDROID_ID is packed into User together with the email and password, so the
            // server receives a device identifier on each login attempt.
            String getDeviceID = Settings.System.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            Log.e("getPassword", "" + getDeviceID);
            user = new User(getEmail, getPassword, getDeviceID);
            login(user, view);
        }
    }

    private void login(User user, final View view) {

        // Retrofit runs the request in the background and delivers the callbacks on the main
        // thread, so they can change views directly.
        Call<UserResult> call = RestClient.getRestService(getApplicationContext()).login(user);

        // check status is true or false
        call.enqueue(new Callback<UserResult>() {
            @Override
            public void onResponse(Call<UserResult> call, Response<UserResult> response) {
                Log.e("onResponse", "" + response.body());
                // A missing body, for example from an error HTTP status, skips both branches and
                // only hides the progress view.
                if (response != null && response.body() != null) {
                    UserResult userResult = response.body();
                    // Status arrives as a string compared with "true"; any other value shows the
                    // server's err_msg to the user.
                    if (userResult.getStatus().equals("true")) {
                        // on success and send user info
                        String loginresult = gson.toJson(userResult.getUser());
                        Log.e("logindata", "" + loginresult);
                        localStorage.createUserLoginSession(loginresult);
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        hideProgressDialog();
                        AppController.showMessage(view, userResult.getErr_msg());
                    }
                }
                // Runs after either branch, so the progress view is hidden whatever the outcome.
                hideProgressDialog();
            }

            @Override
            public void onFailure(Call<UserResult> call, Throwable t) {
                // A network failure only logs and hides the progress view; no message reaches the
                // user.
                Log.e("Error==> ", "" + t.getMessage());
                hideProgressDialog();
            }
        });
    }

    private void forgotpass(User user, final View view) {

        Call<UserResult> call = RestClient.getRestService(getApplicationContext()).forgotpass(user);

        // check status is true or false
        call.enqueue(new Callback<UserResult>() {
            @Override
            public void onResponse(Call<UserResult> call, Response<UserResult> response) {
                Log.e("onResponse", "" + response.body());
                if (response != null && response.body() != null) {
                    UserResult userResult = response.body();
                    // Success shows a confirmation, clears str_previous and brings back the login
                    // panel, leaving the same state that Back would.
                    if (userResult.getStatus().equals("true")) {
                        hideProgressDialog();
                        AppController.showMessage(view, "Password sent on your registered mobile number.");
                        str_previous = "";
                        show_forgotpass.setVisibility(View.GONE);
                        show_login.setVisibility(View.VISIBLE);
                    } else {
                        AppController.showMessage(view, userResult.getErr_msg());
                        hideProgressDialog();
                    }
                }
                hideProgressDialog();
            }

            @Override
            public void onFailure(Call<UserResult> call, Throwable t) {
                Log.e("Error==> ", "" + t.getMessage());
                hideProgressDialog();
            }
        });
    }

    // Set Vibrate Method
    public void vibrate(int duration) {
        // The duration is in milliseconds; validation passes 200.
        Vibrator vibs = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibs.vibrate(duration);
    }

    private void hideProgressDialog() {
        progress.setVisibility(View.GONE);
    }

    private void showProgressDialog() {
        progress.setVisibility(View.VISIBLE);
    }
    private void sendurl() {
        // Opens the company website in whichever app handles ACTION_VIEW for a web link.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://studio.example"));
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // "1" means the forgot panel is up, so Back switches to the login panel; otherwise the
        // activity closes.
        if (str_previous.equals("1")) {
            str_previous = "";
            show_login.setVisibility(View.VISIBLE);
            show_forgotpass.setVisibility(View.GONE);
        } else {
            finish();
        }

    }
}
