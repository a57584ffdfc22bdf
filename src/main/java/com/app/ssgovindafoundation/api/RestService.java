/*
 * Declares the Retrofit POST endpoints the app calls. Each method sends its argument as the
 * request body to a path relative to the client's base URL, and returns a Call that the caller
 * must enqueue or execute. Login, inquiry, password and video-log calls answer with a UserResult,
 * the two video-list calls with a ProductResult, and device registration with a
 * FirebasetokanResult.
 */
package com.app.ssgovindafoundation.api;

import com.app.ssgovindafoundation.model.Changepass;
import com.app.ssgovindafoundation.model.FirebasetokanResult;
import com.app.ssgovindafoundation.model.Inquiry;
import com.app.ssgovindafoundation.model.ProductResult;
import com.app.ssgovindafoundation.model.Token;
import com.app.ssgovindafoundation.model.User;
import com.app.ssgovindafoundation.model.UserResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RestService {

    @POST("StudentLogin")
    Call<UserResult> login(@Body User user);

    @POST("AddInquiry")
    Call<UserResult> inquiry(@Body Inquiry inquiry);

    @POST("ForgotPassword")
    Call<UserResult> forgotpass(@Body User user);

    @POST("ChangePassword")
    Call<UserResult> ChangePassword(@Body Changepass changepass);

    @POST("AddVideoLog")
    Call<UserResult> AddVideoLog(@Body User user);

    /**
     * MyVideos and TopFourVideo take the same User body and differ only in path, so both screens
     * parse the same ProductResult shape.
     */
    @POST("MyVideos")
    Call<ProductResult> myvideos(@Body User user);

    @POST("TopFourVideo")
    Call<ProductResult> TopFourVideos(@Body User user);

    @POST("AddDevice")
    Call<FirebasetokanResult> addfirebasetokan(@Body Token token);

}
