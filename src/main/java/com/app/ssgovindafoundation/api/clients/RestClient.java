/*
 * Hands each caller a RestService backed by a new Retrofit instance, so tests can set
 * appconstant.mainurl before a test and every later call goes to that address.
 */
package com.app.ssgovindafoundation.api.clients;

import android.content.Context;

import com.app.ssgovindafoundation.api.RestService;
import com.app.ssgovindafoundation.generalclass.appconstant;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the RestService on appconstant.mainurl, read at each call, with Gson for the bodies.
 */
public class RestClient {

    public static RestService getRestService(Context context) {
        // If the base URL has a path, it must end in '/', or Retrofit's baseUrl throws
        // IllegalArgumentException.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(appconstant.mainurl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(RestService.class);
    }
}
