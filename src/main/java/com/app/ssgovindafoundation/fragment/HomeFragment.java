/*
 * Builds the home screen from the stored login: a greeting with name, standard and mobile number,
 * then a list of top videos fetched for that mobile number. At creation it also registers this
 * device's push token with the server, so two requests run in parallel. Both share one progress
 * view that each callback hides, so the view disappears when the first of the two answers arrives.
 * A successful video answer sets the total count text and fills the RecyclerView through a
 * CustomAdapter given the label "Home".
 */
package com.app.ssgovindafoundation.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ssgovindafoundation.R;
import com.app.ssgovindafoundation.adapter.CustomAdapter;
import com.app.ssgovindafoundation.api.RestService;
import com.app.ssgovindafoundation.api.clients.RestClient;
import com.app.ssgovindafoundation.generalclass.AppController;
import com.app.ssgovindafoundation.localstorage.LocalStorage;
import com.app.ssgovindafoundation.model.FirebasetokanResult;
import com.app.ssgovindafoundation.model.Product;
import com.app.ssgovindafoundation.model.ProductResult;
import com.app.ssgovindafoundation.model.Token;
import com.app.ssgovindafoundation.model.User;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {

    View progress;
    Activity activity;
    LocalStorage localStorage;
    User user;
    /**
     * Built once in onCreateView from the stored user id, the fixed label "android" and the stored
     * push token.
     */
    Token token;
    Gson gson = new Gson();
    Context mcontext;
    TextView txt_mobile, txt_totalcount,txt_error,txt_name;
    private RecyclerView nRecyclerView;
    /**
     * Replaced wholesale by the server's list on success; the initial empty list is never shown.
     */
    private List<Product> productList = new ArrayList<>();
    private CustomAdapter nAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home, container, false);
        activity = getActivity();
        mcontext=getActivity();
        AppController.hideTitle(activity);
        progress = view.findViewById(R.id.progress_bar);
        nRecyclerView = view.findViewById(R.id.nRecyclerView);
        txt_totalcount = view.findViewById(R.id.txt_totalcount);
        txt_error = view.findViewById(R.id.txt_error);
        txt_mobile = view.findViewById(R.id.txt_mobile);
        txt_name = view.findViewById(R.id.txt_name);
        localStorage = new LocalStorage(getActivity());
        // The login stored earlier is kept as a JSON string and parsed into a User here.
        user = gson.fromJson(localStorage.getUserLogin(), User.class);
        Log.e("get mobile", "" + user.getMobileNo());
        // The greeting takes two lines, for example "Hi, " followed by the name, then the standard
        // on the next line.
        txt_name.setText("Hi, "+user.getStudentName()+"\n"+user.getStandard());
        txt_mobile.setText(user.getMobileNo());

        // The Token takes its id from the stored login, so it is built before user is replaced.
        Log.e("get deviceid", "" + localStorage.getFirebaseToken());
        token = new Token(user.getUserId(),"android",localStorage.getFirebaseToken());

        // From here, user holds only the mobile number, so the video request body carries nothing
        // else.
        user = new User(user.getMobileNo());

        // Shown once for both requests below; whichever callback runs first hides it.
        showProgressDialog();

        // Both calls are enqueued back to back; their callbacks may arrive in either order.
        getNewProduct(user);

        addfirebasetokan(token);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle("Shree Ram Vidhyalaya");
    }
    /**
     * Posts the mobile-number-only User to TopFourVideo and shows either the list or the error
     * text.
     */
    private void getNewProduct(User user) {
        RestService restService = RestClient.getRestService(getActivity());
        Call<ProductResult> call = restService.TopFourVideos(user);

        call.enqueue(new Callback<ProductResult>() {

            @Override
            public void onResponse(Call<ProductResult> call, Response<ProductResult> response) {

                Log.d("Response :=>", "" + response.body());
                if (response.body() != null) {

                    ProductResult productResult = response.body();
                    // Only the string "true" counts as success; any other status, or a null body,
                    // shows the error text instead of a list.
                    if (productResult.getStatus().equals("true")) {
                        txt_error.setVisibility(View.GONE);
                        hideProgressDialog();
                        // The count and list are set only on success, so after a failure the
                        // previous texts remain.
                        txt_totalcount.setText(productResult.getTotalCount());
                        productList = productResult.getProductList();
                        setupProductRecycleView();
                    } else {
                        txt_error.setVisibility(View.VISIBLE);
                        hideProgressDialog();


                    }
                } else {

                    txt_error.setVisibility(View.VISIBLE);
                    hideProgressDialog();
                }
            }

            // Only the progress view is hidden here; the error text keeps whatever visibility the
            // layout gave it.
            @Override
            public void onFailure(Call<ProductResult> call, Throwable t) {
                Log.e("Error", "" + t.getMessage());
                hideProgressDialog();
            }
        });
    }

    /**
     * Sends the device token; the answer only hides the progress view, and its status is not
     * otherwise acted on.
     */
    private void addfirebasetokan(Token token) {
        RestService restService = RestClient.getRestService(getActivity());
        Call<FirebasetokanResult> call = restService.addfirebasetokan(token);

        call.enqueue(new Callback<FirebasetokanResult>() {

            @Override
            public void onResponse(Call<FirebasetokanResult> call, Response<FirebasetokanResult> response) {

                Log.d("Response :=>", "" + response.body());
                if (response.body() != null) {

                    FirebasetokanResult tokenResult = response.body();
                    if (tokenResult.getStatus().equals("true")) {
                        hideProgressDialog();

                    } else {


                        hideProgressDialog();


                    }
                } else {

                    hideProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<FirebasetokanResult> call, Throwable t) {
                Log.e("Error", "" + t.getMessage());
                hideProgressDialog();
            }
        });
    }

    /**
     * A new adapter and layout manager are built on each call, so every successful answer replaces
     * the whole list.
     */
    private void setupProductRecycleView() {
        //here you should pass the argument context, list data, which fragment(home etc..)
        nAdapter = new CustomAdapter(productList, mcontext,"Home");

        //here pass the argument, which Context You want to show the list of items data and oriantation also
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mcontext, LinearLayoutManager.VERTICAL, false);
        nRecyclerView.setLayoutManager(layoutManager);
        nRecyclerView.setItemAnimator(new DefaultItemAnimator());
        //Set the Adapter
        nRecyclerView.setAdapter(nAdapter);

    }

    private void hideProgressDialog() {
        progress.setVisibility(View.GONE);
    }

    private void showProgressDialog() {
        progress.setVisibility(View.VISIBLE);
    }
}
