/*
 * Reuses activity_main's layout and puts MyvideoFragment in its container, so the list logic lives
 * only in that fragment.
 */
package com.app.ssgovindafoundation;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.ssgovindafoundation.fragment.MyvideoFragment;

/**
 * Opened by the home list's "view all": all of the student's videos, in MyvideoFragment.
 */
public class all_video_activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Skipped after a recreation, when the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new MyvideoFragment()).commit();
        }
    }
}
