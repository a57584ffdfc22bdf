/*
 * Shows a change-password form, checks its three fields on the device, then posts the old and new
 * password with the stored user's id and reports the server's answer as a message. onCreateView
 * inflates the layout, binds the views and registers the single click listener. A click runs
 * through onClick to checkValidation, which starts the asynchronous request in changepass only
 * once every check passes. The shared progress view is made visible just before the request and
 * hidden again on every callback path.
 */
package com.app.ssgovindafoundation.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.ssgovindafoundation.R;
import com.app.ssgovindafoundation.api.RestService;
import com.app.ssgovindafoundation.api.clients.RestClient;
import com.app.ssgovindafoundation.generalclass.AppController;
import com.app.ssgovindafoundation.localstorage.LocalStorage;
import com.app.ssgovindafoundation.model.Changepass;
import com.app.ssgovindafoundation.model.User;
import com.app.ssgovindafoundation.model.UserResult;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangepassFragment extends Fragment implements View.OnClickListener {

    /**
     * Made visible just before the request is enqueued; each response or failure path sets it back
     * to GONE.
     */
    View progress;
    Activity activity;
    private TextView txt_changepass;
    LocalStorage localStorage;
    User user;
    Changepass chngepass;
    Gson gson = new Gson();
    private EditText edt_oldpass,edt_newpass,edt_confirmpass;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.change_password_activity, container, false);
        activity = getActivity();
        AppController.hideTitle(activity);
        initViews(view);
        setListeners();

        return view;
    }

    private void setListeners() {
        txt_changepass.setOnClickListener(this);
    }

    private void initViews(View view) {
        progress = view.findViewById(R.id.progress_bar);
        txt_changepass = view.findViewById(R.id.txt_changepass);
        edt_oldpass = view.findViewById(R.id.edt_oldpass);
        edt_newpass = view.findViewById(R.id.edt_newpass);
        edt_confirmpass = view.findViewById(R.id.edt_confirmpass);
        // Replaces the Gson built at field initialisation; either instance is only used to parse
        // the stored login.
        gson = new Gson();
        localStorage = new LocalStorage(getActivity());
        localStorage.getUserLogin();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle("Change Password");
    }

    @Override
    public void onClick(View v) {
        // Only the change button is given this listener, but the id is still checked before
        // validating.
        if (v.getId() == R.id.txt_changepass) {
            checkValidation(v);
        }
    }

    /**
     * Checks run in order and only the first failing one shows its message, so an empty old
     * password hides every later problem. Text is not trimmed, so a field of spaces passes the
     * emptiness checks. Example: old "a", new "x1", confirm "x2" passes the three emptiness checks
     * and stops at "Password does not match."
     */
    private void checkValidation(View view) {
        String Str_oldpass = edt_oldpass.getText().toString();
        String Str_newpass = edt_newpass.getText().toString();
        String Str_confirmpass = edt_confirmpass.getText().toString();

        if (Str_oldpass.equals("") || Str_oldpass.length() == 0) {
            AppController.showMessage(view, "Enter old password.");
        } else if (Str_newpass.equals("") || Str_newpass.length() == 0) {
            AppController.showMessage(view, "Enter new password.");
        }else if (Str_confirmpass.equals("") || Str_confirmpass.length() == 0) {
            AppController.showMessage(view, "Enter confirm password.");
        }else if (!Str_newpass.equals(Str_confirmpass)) {
            AppController.showMessage(view, "Password does not match.");
        }else {

            // The stored login is parsed again at each submit, and only its user id goes into the
            // request.
            user = gson.fromJson(localStorage.getUserLogin(), User.class);
            Log.e("get mobile", "" + user.getUserId());

            // The progress view is shown before the call so it stays up until a callback hides it.
            showProgressDialog();
            chngepass = new Changepass(Str_oldpass, Str_newpass,user.getUserId());
            changepass(chngepass, view);
        }
    }

    /**
     * The request runs asynchronously; Retrofit on Android delivers both callbacks on the main
     * thread, so they can touch views directly.
     */
    private void changepass(Changepass chngepass, View v) {
        RestService restService = RestClient.getRestService(getActivity());
        Call<UserResult> call = restService.ChangePassword(chngepass);

        call.enqueue(new Callback<UserResult>() {

            @Override
            public void onResponse(Call<UserResult> call, Response<UserResult> response) {

                Log.e("onResponse", "" + response.body());
                // A null body, as on a non-success HTTP code, tells the user the change failed.
                if (response.body() != null) {

                    UserResult userResult = response.body();
                    // Status is a string compared with "true"; any other value counts as a refusal
                    // and shows the server's own error text.
                    if (userResult.getStatus().equals("true")) {

                        // The entered fields are left as they are; the progress view is hidden
                        // after the branch, below.
                        AppController.showMessage(v, "Password changed successfully.");

                    } else {
                        hideProgressDialog();
                        AppController.showMessage(v, userResult.getErr_msg());
                    }
                } else {
                    AppController.showMessage(v, "Password could not be changed.");
                }

                hideProgressDialog();
            }

            @Override
            public void onFailure(Call<UserResult> call, Throwable t) {
                // Reached when no HTTP response could be obtained or the body could not be
                // converted, not for non-success codes, which arrive in onResponse.
                Log.e("Error==> ", "" + t.getMessage());
                hideProgressDialog();
                AppController.showMessage(v, "Password could not be changed.");
            }
        });
    }

    private void hideProgressDialog() {
        progress.setVisibility(View.GONE);
    }

    private void showProgressDialog() {
        progress.setVisibility(View.VISIBLE);
    }
}
