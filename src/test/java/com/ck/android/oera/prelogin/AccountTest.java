/*
 * Covers the path from launch to a signed-in main screen. This includes the splash's timed
 * hand-off to login, the network-loss snackbar, login for stored and unknown users, registration
 * with its field checks, Outils.validate's rules, and logout back to a prefilled login. Each test
 * starts from AppTest's empty database. It inspects started intents, stored USER records, saved
 * preferences and snackbar text rather than the screens those intents would open.
 */
package com.ck.android.oera.prelogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import com.ck.android.oera.AppTest;
import com.ck.android.oera.MainActivity;
import com.ck.android.oera.R;
import com.ck.android.oera.SplashScreenActivity;
import com.ck.android.oera.utils.MyApplication;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class AccountTest extends AppTest {

    @Test
    public void launcherShowsSplashThenLogin() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        // A current FirebaseAuth user exists as soon as the splash is set up.
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());

        // The splash starts login at exactly 5000 ms: nothing has started at 4900 ms,
        // LoginActivity starts 100 ms later, and the splash is then finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void lostNetworkShowsSnackbarUntilItIsBack() {
        // After a splash and a login screen are both created, exactly one network callback is
        // registered with ConnectivityManager.
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        MyApplication app = (MyApplication) login.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        assertEquals(1, shadowOf(manager).getNetworkCallbacks().size());

        // Calling onLost on every registered callback simulates the network dropping, and idling
        // lets the posted snackbar appear.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            callback.onLost(manager.getActiveNetwork());
        }
        idle();
        assertFalse(app.isInternetConnected());
        assertEquals("No internet connection", snackbar(login));
        // A splash created while offline must not show the snackbar that the login screen shows.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        idle();
        assertNull(snackbar(splash));

        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            callback.onAvailable(manager.getActiveNetwork());
        }
        idle();
        assertTrue(app.isInternetConnected());
        // onAvailable must dismiss the snackbar that MyApplication holds for every screen.
        assertFalse(app.noInternetConnectionSnackBar.isShownOrQueued());
    }

    @Test
    public void loginOfStoredUserNeedsItsEmailThenSavesProfileAndOpensMain() {
        // An admin user is stored at USER/<mobile>. Logging in with that mobile but a different
        // email must be refused.
        storeUser(true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_email, "ravi@mail.example");
        type(login, R.id.edit_phone, MOBILE);
        click(login.findViewById(R.id.login));
        assertNull(nextStarted());
        // The refusal saves no preferences, reports the email mismatch by snackbar, and hides the
        // progress view again.
        assertFalse(prefs().contains("IS_ADMIN"));
        assertEquals("Email ID is not valid", snackbar(login));
        assertEquals(android.view.View.GONE, login.findViewById(R.id.loading).getVisibility());

        type(login, R.id.edit_email, EMAIL);
        type(login, R.id.edit_phone, MOBILE);
        click(login.findViewById(R.id.login));

        // With the matching email, login opens MainActivity and saves email, mobile and the admin
        // flag taken from the stored record.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(EMAIL, prefs().getString("EMAIL_ID", null));
        assertEquals(MOBILE, prefs().getString("MOBILE", null));
        assertTrue(prefs().getBoolean("IS_ADMIN", false));
    }

    @Test
    public void loginOfUnknownOrIncompleteUserOpensRegistration() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Nothing is stored, so this mobile is unknown. Login passes both typed values to
        // registration as the USERNAME and MOBILE extras.
        type(login, R.id.edit_email, EMAIL);
        type(login, R.id.edit_phone, MOBILE);
        click(login.findViewById(R.id.login));
        Intent registration = nextStarted();
        assertEquals(RegistrationActivity.class.getName(), registration.getComponent().getClassName());
        assertEquals(EMAIL, registration.getStringExtra("USERNAME"));
        assertEquals(MOBILE, registration.getStringExtra("MOBILE"));

        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_email, EMAIL);
        // An empty mobile also leads to registration, carrying only the email. The MOBILE extra is
        // absent, not an empty string.
        type(login, R.id.edit_phone, "");
        click(login.findViewById(R.id.login));
        registration = nextStarted();
        assertEquals(RegistrationActivity.class.getName(), registration.getComponent().getClassName());
        assertEquals(EMAIL, registration.getStringExtra("USERNAME"));
        assertFalse(registration.hasExtra("MOBILE"));
    }

    @Test
    public void registrationStoresRecordFillsHeaderAndOpensMain() {
        // The USERNAME and MOBILE extras prefill registration, so only the name and the six
        // address fields are typed.
        Intent prefill = new Intent().putExtra("USERNAME", EMAIL).putExtra("MOBILE", MOBILE);
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class, prefill).setup().get();
        type(registration, R.id.edit_name, "Asha");
        type(registration, R.id.edit_address1, "Green Park");
        type(registration, R.id.edit_address2, "Kothrud");
        type(registration, R.id.edit_address3, "Paud Road");
        type(registration, R.id.edit_address4, "Temple");
        type(registration, R.id.edit_address5, "Pune");
        type(registration, R.id.edit_address6, "411038");
        click(registration.findViewById(R.id.button_done));

        // The record lands at USER/<mobile>. Its address is the six address fields joined by
        // single spaces, in field order.
        Register stored = read("USER/" + MOBILE).getValue(Register.class);
        assertEquals(EMAIL, stored.getEmail());
        assertEquals("Asha", stored.getName());
        assertEquals("Kothrud", stored.getArea());
        assertEquals("Paud Road", stored.getRoad());
        assertEquals("411038", stored.getPin());
        assertEquals("Green Park Kothrud Paud Road Temple Pune 411038", stored.getAddress());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A fresh MainActivity fills its header from what registration saved, without startMain's
        // preset preferences.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        android.view.View header = ((com.google.android.material.navigation.NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("Asha", text(header, R.id.text_name));
        assertEquals(EMAIL, text(header, R.id.text_email));
        assertEquals(MOBILE, text(header, R.id.text_mob));
    }

    @Test
    public void registrationStopsAtTheFirstFieldThatFails() {
        // No extras are given, so email and mobile are typed. The name passes, and the first
        // address field is left empty.
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        type(registration, R.id.edit_email, EMAIL);
        type(registration, R.id.edit_phone, MOBILE);
        type(registration, R.id.edit_name, "Asha");
        click(registration.findViewById(R.id.button_done));

        EditText society = registration.findViewById(R.id.edit_address1);
        // Only the first failing field gets the error and the focus. The next empty field has no
        // error, nothing is stored, and no activity starts.
        assertEquals("Address cannot be empty", society.getError().toString());
        assertTrue(society.hasFocus());
        assertEquals("Address cannot be empty", snackbar(registration));
        assertNull(((EditText) registration.findViewById(R.id.edit_address2)).getError());
        assertFalse(read("USER").exists());
        assertNull(nextStarted());
    }

    @Test
    public void validateRejectsEmptyFieldsBadEmailsAndMobilesNotTenDigits() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText email = login.findViewById(R.id.edit_email);
        EditText phone = login.findViewById(R.id.edit_phone);
        // Whitespace-only input counts as empty and sets the field's error.
        email.setText("   ");
        assertFalse(com.ck.android.oera.utils.Outils.validate(login, email));
        assertEquals("Email ID cannot be empty", email.getError().toString());

        // Malformed emails fail without setting a field error, unlike an empty field. The error is
        // cleared first so an earlier one cannot leak in.
        for (String bad : new String[] {"asha@mail", "asha mail@x.example", "@mail.example"}) {
            email.setError(null);
            email.setText(bad);
            assertFalse(bad, com.ck.android.oera.utils.Outils.validate(login, email));
            assertNull(email.getError());
        }
        // A mixed-case address with dots, a hyphen and a multi-part domain passes.
        for (String good : new String[] {EMAIL, "Asha.K@Mail-2.example.co.in"}) {
            email.setText(good);
            assertTrue(good, com.ck.android.oera.utils.Outils.validate(login, email));
        }

        // Nine and eleven digits both fail, so only exactly ten pass; the failure is reported by
        // snackbar.
        for (String bad : new String[] {"987654321", "98765432101"}) {
            phone.setText(bad);
            assertFalse(bad, com.ck.android.oera.utils.Outils.validate(login, phone));
        }
        idle();
        assertEquals("Mobile Number is not valid", snackbar(login));
        phone.setText(MOBILE);
        assertTrue(com.ck.android.oera.utils.Outils.validate(login, phone));

        // An invalid email submitted through the login button starts nothing and leaves the
        // progress view hidden.
        type(login, R.id.edit_email, "asha@mail");
        click(login.findViewById(R.id.login));
        assertNull(nextStarted());
        assertEquals(android.view.View.GONE, login.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void logoutOpensPrefilledLoginAndClosesMain() {
        MainActivity main = startMain(false);
        ((com.google.android.material.navigation.NavigationView) main.findViewById(R.id.nav_view))
                .getMenu().performIdentifierAction(R.id.nav_logout, 0);
        idle();
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());

        // The intent that logout started prefills login with the email and mobile of the session
        // that just ended.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals(EMAIL, text(login.getWindow().getDecorView(), R.id.edit_email));
        assertEquals(MOBILE, text(login.getWindow().getDecorView(), R.id.edit_phone));
    }
}
