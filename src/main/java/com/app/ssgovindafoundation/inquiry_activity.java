/*
 * Collects five inquiry fields. On submit it either shakes the form and shows a message when any
 * field is empty, or posts an Inquiry through RestService.inquiry. Retrofit delivers the reply on
 * the main thread. A "true" status shows a Toast and leaves through onBackPressed; any other
 * status shows the server's err_msg. The progress view is shown before the request and hidden
 * again in both callbacks.
 */
package com.app.ssgovindafoundation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.ssgovindafoundation.api.clients.RestClient;
import com.app.ssgovindafoundation.generalclass.AppController;
import com.app.ssgovindafoundation.model.Inquiry;
import com.app.ssgovindafoundation.model.UserResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Admission inquiry form, opened from login's inquiry link. login finished itself when it opened
 * this screen, so leaving here starts login again.
 */
public class inquiry_activity extends Activity implements View.OnClickListener {

    EditText edt_standard, edt_studentname, edt_mobileno, edt_emailid, edt_schoolname;
    TextView txt_submit;
    LinearLayout inquiryLayout;
    Animation shakeAnimation;
    View progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // prevent screenshots
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.inquiry_activity);
        AppController.hideTitle(this);
        edt_standard = findViewById(R.id.edt_standard);
        edt_studentname = findViewById(R.id.edt_studentname);
        edt_mobileno = findViewById(R.id.edt_mobileno);
        edt_emailid = findViewById(R.id.edt_emailid);
        edt_schoolname = findViewById(R.id.edt_schoolname);
        inquiryLayout = findViewById(R.id.inquiryLayout);
        progress = findViewById(R.id.progress_bar);
        txt_submit = findViewById(R.id.txt_submit);
        txt_submit.setOnClickListener(this);
        // Loaded once here and reused on every refused submit.
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
    }

    @Override
    public void onClick(View v) {
        // Only the submit view is given this listener; the id check still keeps any other view
        // from sending.
        if (v.getId() == R.id.txt_submit) {
            checkValidation(v);
        }
    }

    // Every field must be filled before anything is sent.
    private void checkValidation(View view) {
        // The text is taken as typed with no trimming, so a field holding only spaces counts as
        // filled.
        String getStandard = edt_standard.getText().toString();
        String getStudentName = edt_studentname.getText().toString();
        String getMobile = edt_mobileno.getText().toString();
        String getEmail = edt_emailid.getText().toString();
        String getSchoolName = edt_schoolname.getText().toString();
        // For example, with four fields filled and the school name empty, as InquiryTest does,
        // this branch runs and no request leaves the device.
        if (getStandard.length() == 0 || getStudentName.length() == 0 || getMobile.length() == 0
                || getEmail.length() == 0 || getSchoolName.length() == 0) {
            inquiryLayout.startAnimation(shakeAnimation);
            AppController.showMessage(view, "Enter all details.");
        } else {
            // Shown before the call; onResponse and onFailure both hide it again.
            progress.setVisibility(View.VISIBLE);
            inquiry(new Inquiry(getStandard, getStudentName, getMobile, getEmail, getSchoolName), view);
        }
    }

    private void inquiry(Inquiry inquiry, final View view) {

        // enqueue runs the request off the main thread and calls onResponse or onFailure on
        // Android's main thread, which is why the callbacks can touch views directly.
        Call<UserResult> call = RestClient.getRestService(getApplicationContext()).inquiry(inquiry);

        // check status is true or false
        call.enqueue(new Callback<UserResult>() {
            @Override
            public void onResponse(Call<UserResult> call, Response<UserResult> response) {
                Log.e("onResponse", "" + response.body());
                progress.setVisibility(View.GONE);
                // body() is null for a non-2xx reply; then only the progress view is hidden and no
                // message is shown.
                if (response.body() != null) {
                    UserResult userResult = response.body();
                    // The status is compared as text, because the server sends the string "true",
                    // not a boolean.
                    if (userResult.getStatus().equals("true")) {
                        // A Toast, since this screen closes at once.
                        Toast.makeText(getApplicationContext(), "Inquiry sent successfully.", Toast.LENGTH_LONG).show();
                        // This calls the override below, so a successful send goes to login rather
                        // than just closing this screen.
                        onBackPressed();
                    } else {
                        // err_msg carries the server's reason for refusing, shown in place so the
                        // form stays open for a correction.
                        AppController.showMessage(view, userResult.getErr_msg());
                    }
                }
            }

            @Override
            public void onFailure(Call<UserResult> call, Throwable t) {
                // After a network or parsing failure the form keeps its contents, so the user can
                // tap submit again.
                Log.e("Error==> ", "" + t.getMessage());
                progress.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Both Back and a successful send end here: login is started fresh and this screen
        // finishes, so the two screens don't pile up on the task.
        startActivity(new Intent(getApplicationContext(), login.class));
        finish();
    }
}
