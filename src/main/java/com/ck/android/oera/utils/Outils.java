/*
 * Static helpers shared across the app: preference and intent keys, an email pattern, immersive
 * full-screen mode, form-field validation with feedback, timestamp formatting, and opening a URL
 * in a Custom Tab. validate uses getEditTextName to prefix its messages, requestFocus to raise the
 * keyboard on an empty field, and showSnackbar to report each failure. showLog has an empty body,
 * so messages passed to it produce no output.
 */
package com.ck.android.oera.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.ck.android.oera.R;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class Outils {

    public static String TAG =Outils.class.getName();
    public static String LOGIN="LOGIN";
    public static String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]+";
    public static String EMAIL_ID="EMAIL_ID";
    public static String MOBILE="MOBILE";
    public static String NAME="NAME";
    public static String USER="USER";
    public static String UPLOADS="UPLOADS";
    public static String IS_ADMIN="IS_ADMIN";
    public static String ZONE="ZONE";
    public static String BOOKING="BOOKING";
    public static String ADMIN="ADMIN";
    public static String TOPIC_COMMON="TOPIC_COMMON";
    public static String CATEGORY_MAIN="CATEGORY_MAIN";
    public static String CATEGORY="CATEGORY";

    public static void hideNavBar(Activity mActivity) {
        // Turn on the hide navigation mode on the user interface (UI)
        int uiOptions = mActivity.getWindow().getDecorView().getSystemUiVisibility();
        // OR-ing in the sticky bit leaves the value unchanged only if it was already set; the
        // result only picks the log message, since the flags below are added in both cases.
        boolean isImmersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Outils.showLog(TAG, "Turning immersive mode mode off. ");
        } else {
            Outils.showLog(TAG, "Turning immersive mode mode on.");
        }

        // Navigation bar hiding:  Backwards compatible to ICS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        // Status bar hiding: Backwards compatible to Jellybean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        mActivity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    /**
     * Checks run in order and stop at the first failure: empty after trimming for any field, then
     * the email pattern for edit_email, then exactly 10 characters for edit_phone. Only the empty
     * case sets an inline error and moves focus; the other two only show a snackbar. The phone
     * check counts raw characters, so "98765-4321" passes. The email check uses the untrimmed
     * text, so a trailing space fails the pattern.
     */
    public static boolean validate(Activity activity, EditText editText) {


        if (editText.getText().toString().trim().isEmpty()) {
            editText.setError(getEditTextName(editText) + activity.getResources().getString(R.string.cannot_be_empty));
            requestFocus(activity, editText);
            showSnackbar(editText.getRootView(), getEditTextName(editText)+ activity.getResources().getString(R.string.cannot_be_empty));
            return false;
        } else if (editText.getId() == R.id.edit_email && !editText.getText().toString().matches(Outils.emailPattern)) {
            showSnackbar(editText.getRootView(), getEditTextName(editText)+activity.getResources().getString(R.string.is_not_valid));
            return false;
        } else if (editText.getId() == R.id.edit_phone &&editText.getText().length()!=10) {
            showSnackbar(editText.getRootView(), getEditTextName(editText)+activity.getResources().getString(R.string.is_not_valid));
            return false;
        }
        else
        {
            return true;
        }
    }
    public static void showSnackbar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG)
                .setAction("ok", null)
                .show();
    }

    private static CharSequence getEditTextName(EditText editText) {
        String name = "";
        // Ids not listed here give an empty name, so the message starts with the resource text
        // alone; each name ends in a space to separate it from that text.
        switch (editText.getId()) {
            case R.id.edit_name:
                name = "Name ";
                break;
            case R.id.edit_email:
                name = "Email ID ";
                break;
            case R.id.edit_phone:
                name = "Mobile Number ";
                break;
            case R.id.edit_address1:
                name = "Address ";
                break;

        }
        return name;
    }

    private static void requestFocus(Activity activity, View v) {
        // The keyboard is forced visible only when the field actually took focus.
        if (v.requestFocus()) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }


    public static void showLog(String tag, String message) {
    }

    /**
     * Formats epoch milliseconds as day/month/year with a 12-hour clock and AM/PM marker; the
     * fixed US locale keeps the marker in English, and 13:05 prints as 01:05 PM. If setting the
     * time fails, the string for the current time computed above is returned instead.
     */
    public static String getInitiatedDateFromLong(long doc) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a", Locale.US);
        Calendar calendar = Calendar.getInstance();
        String date = simpleDateFormat.format(calendar.getTime());
        try {
            calendar.setTimeInMillis(doc);
            date = simpleDateFormat.format(calendar.getTime());
        } catch (Exception ex) {
        }
        return date;
    }

    /**
     * Calling Custome chrom tab
     */
    public static void callCustomeChromTab(Context context, String url) {

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        // modify toolbar color
        builder.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary));
        builder.setSecondaryToolbarColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        builder.setStartAnimations(context, R.anim.nav_default_enter_anim, R.anim.nav_default_exit_anim);
        builder.setExitAnimations(context, android.R.anim.slide_in_left, android.R.anim.slide_out_right);


        CustomTabsIntent customTabsIntent = builder.build();
        // An empty url falls back to a fixed home page; url must not be null, or isEmpty throws.
        Uri s = Uri.parse(url.isEmpty() ? "https://www.homepage.example/" : url);
        customTabsIntent.launchUrl(context, s);
    }


}
