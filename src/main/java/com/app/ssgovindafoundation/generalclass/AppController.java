/*
 * Application subclass that keeps a static reference to itself, so the static helpers can reach
 * app-wide services without being handed a context. onCreate stores that reference, so
 * setpreference and getInstance work only after it has run. The other static helpers use the
 * Activity, View or Context the caller passes in: a connectivity check, a full-screen window setup
 * and a long Snackbar message.
 */
package com.app.ssgovindafoundation.generalclass;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.app.ssgovindafoundation.MainActivity;
import com.google.android.material.snackbar.Snackbar;

import java.util.logging.Logger;

public class AppController extends MultiDexApplication {

    public static final String TAG = AppController.class.getSimpleName();

    Logger mLog;
    private static AppController mInstance;

    public static Activity currentactivity = null;
     boolean isAppInBackground = true;
     private Activity mCurrentActivity = new MainActivity();

    @Override
    public void onCreate() {
        super.onCreate();
        // This field is null until onCreate runs, so any call to setpreference before then has no
        // instance to use.
        mInstance = (AppController)getApplicationContext();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

    }

    public static void setpreference(String key, String value) {
        // Every key goes into the same private preferences file; commit writes synchronously and
        // blocks the calling thread until the write finishes.
        SharedPreferences.Editor prefsEditor = mInstance.getSharedPreferences("X", Context.MODE_PRIVATE).edit();
        prefsEditor.putString(key, value);
        prefsEditor.commit();
    }

    private void clearReferences(){
        Activity currActivity = mInstance.getCurrentActivity();
        if (this.equals(currActivity))
            mInstance.setCurrentActivity(null);
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public boolean isMyAppInBackGround() {
        return isAppInBackground;
    }

    public Activity getCurrentActivity(){
        return mCurrentActivity;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.mCurrentActivity = currentActivity;
    }


    public static boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // The null check comes first, so the calls after it never run when there is no active
        // network, and all four conditions must hold to return true.
        return (networkInfo != null && networkInfo.isConnectedOrConnecting()
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected());
    }


    // Hide the window title and make the activity fullscreen
    public static  void hideTitle(Activity activity)
    {
        // Not every window has a title view; if the lookup or getParent fails, the exception is
        // swallowed and the fullscreen flags below are still applied.
        try {
            ((View) activity.findViewById(android.R.id.title).getParent()).setVisibility(View.GONE);
        }
        catch(Exception e){ /*ignore*/}

        // Hide Status Bar
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Clearing FORCE_NOT_FULLSCREEN stops it from overriding the FULLSCREEN flag just added.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);



    }

    //Show Message
    public static void showMessage(View view, String message)
    {
        // The view only anchors the Snackbar; Snackbar.make finds the parent layout from it.
        Snackbar.make(view,message,Snackbar.LENGTH_LONG).show();
    }


}
