/*
 * Tracks the resumed activity and the device's default network so that a persistent
 * connectivity-lost snackbar can be shown on whichever screen is in front. onCreate stores the
 * instance as a static singleton and registers for activity callbacks. Each resume builds a fresh
 * snackbar on that activity's content view and shows it if the network was reported lost, and each
 * pause clears the tracked activity. Network tracking starts only once
 * configureConnectionStatusSnackbar is called; until then showSnackbar stays false and
 * isInternetConnected reports true.
 */
package com.ck.android.oera.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ck.android.oera.R;
import com.ck.android.oera.SplashScreenActivity;
import com.crashlytics.android.Crashlytics;
import com.google.android.material.snackbar.Snackbar;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {

    public static String TAG = MyApplication.class.getSimpleName();
    /**
     * True while the default network is lost; it decides both whether the snackbar is shown and
     * what isInternetConnected returns.
     */
    private boolean showSnackbar;
    public Snackbar noInternetConnectionSnackBar;

    /* For Getting Context and for setting Instance Value**/

    static Activity activeActivity;

    /**
     * Set in onCreate, so getInstance returns null before the Application has been created.
     */
    private static MyApplication singleton;
    public static MyApplication getInstance() {
        return singleton;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        singleton = this;
        registerActivityLifecycleCallbacks(this);

    }

    public void setLogLevel() {

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }
    @Override
    public void onActivityDestroyed(Activity activity) {

    }
    @Override
    public void onActivityResumed(Activity activity) {
        activeActivity = activity;

        try {
            // A snackbar belongs to one view hierarchy, so it is rebuilt on every resume rather
            // than reused from the last activity; any failure while building it is logged instead
            // of crashing the resume.
            noInternetConnectionSnackBar = Snackbar.make(activeActivity.findViewById(android.R.id.content), getResources().getString(R.string.str_connectivity_lost) , Snackbar.LENGTH_INDEFINITE);
            noInternetConnectionSnackBar.setActionTextColor(getResources().getColor(android.R.color.white));
            noInternetConnectionSnackBar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            // The listener is empty, but tapping a Snackbar action dismisses the snackbar, so
            // CLOSE hides the message.
            noInternetConnectionSnackBar.setAction("CLOSE", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + " " + e.getMessage()));
        }
        // The snackbar is shown only when the network was reported lost and the screen is not the
        // splash.
        if (noInternetConnectionSnackBar != null && showSnackbar && !(activeActivity instanceof SplashScreenActivity)) {
            noInternetConnectionSnackBar.show();
        }
    }
    /**
     * Returns the resumed activity, or null before any activity has resumed and between a pause
     * and the next resume.
     */
    public static Context getContext() {
        return activeActivity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Clearing the activity on pause stops onLost from showing the snackbar on a screen that
        // is no longer in front.
        activeActivity = null;
    }
    @Override
    public void onActivityStarted(Activity activity) {

    }
    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public boolean isInternetConnected() {
        return !showSnackbar;
    }

    /**
     * Follows the device's default network: losing it sets the flag and shows the snackbar on the
     * resumed activity (never on the splash); getting it back clears both.
     */
    public void configureConnectionStatusSnackbar() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        connectivityManager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // Dismisses whatever snackbar was last built, since that is the one that could be
                // on screen.
                showSnackbar = false;
                if (noInternetConnectionSnackBar != null) {
                    noInternetConnectionSnackBar.dismiss();
                }
            }

            @Override
            public void onLost(Network network) {
                // The flag is set even when no activity is resumed, so the next onActivityResumed
                // shows the snackbar.
                showSnackbar = true;
                if (noInternetConnectionSnackBar != null && activeActivity != null && !(activeActivity instanceof SplashScreenActivity)) {
                    noInternetConnectionSnackBar.show();
                }
            }
        }, new Handler(Looper.getMainLooper()));
}


}
