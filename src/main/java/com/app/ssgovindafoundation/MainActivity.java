/*
 * Hosts the signed-in pages in one container: onCreate fills it with HomeFragment on a fresh
 * start, and each menu pick builds a new fragment and hands it to loadFragment. Nothing is kept
 * between pages, since every switch creates a fresh instance and replaces the previous one.
 */
package com.app.ssgovindafoundation;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.app.ssgovindafoundation.fragment.ChangepassFragment;
import com.app.ssgovindafoundation.fragment.HomeFragment;
import com.app.ssgovindafoundation.fragment.MyvideoFragment;

/**
 * Main screen after login: opens on HomeFragment, and the options menu puts the chosen fragment
 * in the container. Each fragment sets the title the action bar shows.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Skipped after a recreation, because the fragment manager then restores the fragment it
        // held; loading HomeFragment again would throw away whatever page was showing.
        if (savedInstanceState == null) {
            loadFragment(new HomeFragment());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Returning true is what lets the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home:
                loadFragment(new HomeFragment());
                return true;
            case R.id.nav_myvideos:
                loadFragment(new MyvideoFragment());
                return true;
            case R.id.nav_changepass:
                loadFragment(new ChangepassFragment());
                return true;
        }
        // Ids other than the three pages go to the framework's default handling.
        return super.onOptionsItemSelected(item);
    }

    private void loadFragment(Fragment fragment) {
        // replace removes whatever fragment the container held, and no back-stack entry is added,
        // so Back leaves the activity instead of returning to the previous page. commit is not
        // immediate: the swap runs on a later pass of the main looper.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
