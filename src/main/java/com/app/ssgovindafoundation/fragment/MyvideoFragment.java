/*
 * Lists the logged-in user's videos. At creation it parses the stored login, keeps only the mobile
 * number, and posts that to the MyVideos endpoint asynchronously. A successful answer fills the
 * RecyclerView through a CustomAdapter given the label "allvideo"; a refused status or empty body
 * shows the error text instead. The progress view is shown before the request and hidden on every
 * callback path, and the screen title is set once the view exists.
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
import com.app.ssgovindafoundation.model.Product;
import com.app.ssgovindafoundation.model.ProductResult;
import com.app.ssgovindafoundation.model.User;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyvideoFragment extends Fragment {

    View progress;
    Activity activity;
    LocalStorage localStorage;
    User user;
    Gson gson = new Gson();
    Context mcontext;
    private RecyclerView nRecyclerView;
    /**
     * Replaced by the server's list on success; the initial empty list is never handed to an
     * adapter.
     */
    private List<Product> productList = new ArrayList<>();
    private CustomAdapter nAdapter;
    /**
     * Shown when the server refuses or returns no body, hidden on success; a network failure
     * leaves it as the layout set it.
     */
    TextView txt_error;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.my_videos_fragment, container, false);
        activity = getActivity();
        mcontext=getActivity();
        AppController.hideTitle(activity);
        progress = view.findViewById(R.id.progress_bar);
        txt_error = view.findViewById(R.id.txt_error);
        nRecyclerView = view.findViewById(R.id.nRecyclerView);
        localStorage = new LocalStorage(getActivity());
        // The stored login is a JSON string; only its mobile number is used from here on.
        user = gson.fromJson(localStorage.getUserLogin(), User.class);
        Log.e("get mobile", "" + user.getMobileNo());

        // The request body carries only the mobile number, as a fresh User built from it.
        user = new User(user.getMobileNo());
        // Shown before the call and hidden by whichever callback branch runs.
        showProgressDialog();
        getNewProduct(user);

        return view;
    }

    /**
     * Callbacks arrive on the main thread, so the views can be changed directly inside them.
     */
    private void getNewProduct(User user) {
        RestService restService = RestClient.getRestService(getActivity());
        Call<ProductResult> call = restService.myvideos(user);

        call.enqueue(new Callback<ProductResult>() {

            @Override
            public void onResponse(Call<ProductResult> call, Response<ProductResult> response) {

                Log.d("Response :=>", "" + response.body());
                if (response.body() != null) {

                    ProductResult productResult = response.body();
                    // Status is compared as the string "true"; anything else falls to the error
                    // branch.
                    if (productResult.getStatus().equals("true")) {
                        txt_error.setVisibility(View.GONE);
                        hideProgressDialog();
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

            @Override
            public void onFailure(Call<ProductResult> call, Throwable t) {
                // No message is shown to the user here; the failure is only logged.
                Log.e("Error", "" + t.getMessage());
                hideProgressDialog();

            }
        });
    }

    /**
     * Each successful answer builds a new adapter, so the list shown is always the latest one
     * returned.
     */
    private void setupProductRecycleView() {
        //here you should pass the argument context, list data, which fragment(home etc..)
        nAdapter = new CustomAdapter(productList, mcontext,"allvideo");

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

    /**
     * Runs after onCreateView returns the view, so the title is set once the layout is in place.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle("My Videos");
    }
}
