/*
 * Base class for the app's Robolectric tests. Before each test it clears the whole database. Its
 * helpers read and write nodes, seed one stored user, preset the preferences MainActivity reads,
 * and drive views. Listener callbacks are posted to the main looper, so read, startMain and click
 * drain that looper before returning, and their callbacks have run by the time the caller asserts.
 */
package com.ck.android.oera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ck.android.oera.prelogin.Register;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the app's tests share: an empty database before each test, and ways to look at the app. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String MOBILE = "9876543210";
    protected static final String EMAIL = "asha@mail.example";

    @Before
    public void emptyDatabase() {
        // Writing null to the root removes every node, so each test starts from an empty database
        // whatever the previous test wrote.
        db().setValue(null);
    }

    protected static DatabaseReference db() {
        return FirebaseDatabase.getInstance().getReference();
    }

    protected static DataSnapshot read(String path) {
        // A one-slot array lets the anonymous listener hand the snapshot back, since a captured
        // local variable cannot be reassigned.
        final DataSnapshot[] result = new DataSnapshot[1];
        db().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                result[0] = snapshot;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The snapshot arrives through the callback, so the looper is drained first. The result is
        // null only if the read was cancelled or not delivered.
        idle();
        return result[0];
    }

    protected static Register storeUser(boolean admin) {
        Register user = new Register(EMAIL, MOBILE);
        user.setName("Asha");
        user.setSocName("Green Park");
        user.setArea("Kothrud");
        user.setRoad("Paud Road");
        user.setLandmark("Temple");
        user.setCity("Pune");
        user.setPin("411038");
        user.isAdmin = admin;
        // Stored at USER/<mobile>, the same path AccountTest reads back after registration and
        // that login is checked against.
        db().child("USER").child(MOBILE).setValue(user);
        return user;
    }

    protected static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** MainActivity as LoginActivity leaves it for a stored user. */
    protected static MainActivity startMain(boolean admin) {
        // These are the keys AccountTest expects login to save. commit writes synchronously, so
        // the MainActivity created next reads them.
        prefs().edit().putString("NAME", "Asha").putString("EMAIL_ID", EMAIL).putString("MOBILE", MOBILE)
                .putBoolean("IS_ADMIN", admin).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The text of the snackbar shown on the activity, or null. */
    protected static String snackbar(Activity activity) {
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }
}
