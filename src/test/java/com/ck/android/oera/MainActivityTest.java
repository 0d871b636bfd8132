/*
 * Drives MainActivity as a signed-in user. It checks the drawer header and topic subscription,
 * drawer navigation, home tiles and back navigation, the toolbar's share and rate actions, the
 * floating button's two roles, and push-message delivery. Actions go through views and menus as a
 * user's would. Main-looper idling follows each action so fragment transactions and posted work
 * finish before the assertions. Started intents are read from Robolectric's record of started
 * activities rather than launched.
 */
package com.ck.android.oera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.ck.android.oera.ui.category.CategoryFragment;
import com.ck.android.oera.ui.gallery.GalleryFragment;
import com.ck.android.oera.ui.gallery.UploadImageActivity;
import com.ck.android.oera.ui.home.HomeFragment;
import com.ck.android.oera.ui.plastic.ZoneFragment;
import com.ck.android.oera.ui.tools.ToolsFragment;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class MainActivityTest extends AppTest {

    /** Taps the drawer item with that title, as a user does. */
    private static void select(MainActivity main, String title) {
        ArrayList<View> found = new ArrayList<>();
        // Text search finds the title inside the drawer menu, but the matching view may be a label
        // rather than the clickable row.
        main.findViewById(R.id.nav_view).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        View item = found.get(0);
        // Climbs to the nearest clickable ancestor, the menu row, so the click goes through the
        // same listener a real tap reaches.
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        click(item);
        // Also runs work the selection posted up to one second ahead, not just what is already
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void chooseOption(MainActivity main, int item) {
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item, 0);
        idle();
    }

    private static Fragment shown(MainActivity main) {
        // The fragment currently in nav_host_fragment. Home is looked up by its HOME tag instead.
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    @Test
    public void headerShowsProfileAndAppSubscribesToTopic() {
        MainActivity main = startMain(false);
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("Asha", text(header, R.id.text_name));
        assertEquals(EMAIL, text(header, R.id.text_email));
        assertEquals(MOBILE, text(header, R.id.text_mob));
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("TOPIC_COMMON"));
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        MainActivity main = startMain(false);
        select(main, "Gallery");
        assertTrue(shown(main) instanceof GalleryFragment);
        // Each drawer screen sets the toolbar title in its own onCreateView, so the title shows
        // that the fragment's view was actually created.
        assertEquals("GALLERY", main.getSupportActionBar().getTitle());
        select(main, "Tools");
        assertTrue(shown(main) instanceof ToolsFragment);
        assertEquals("TOOLS", main.getSupportActionBar().getTitle());
        select(main, "Home");
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("HOME") instanceof HomeFragment);
        assertEquals("HOME", main.getSupportActionBar().getTitle());
    }

    @Test
    public void checkedItemOnlyClosesDrawerAndTapsOnDrawerAreHarmless() {
        MainActivity main = startMain(false);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Home starts out checked, so selecting it again is the case under test.
        assertTrue(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_home).isChecked());
        select(main, "Home");
        // The drawer does not animate by itself here. Each pass advances its closing slide with
        // computeScroll plus 16 ms of real time, and 100 passes give it about 1.6 seconds to
        // close.
        for (int frame = 0; frame < 100 && drawer.isDrawerOpen(GravityCompat.START); frame++) {
            drawer.computeScroll(); // the closing slide moves on each drawn frame
            SystemClock.sleep(16);
            idle();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // No HOME-tagged fragment exists afterwards, so reselecting the checked item only closed
        // the drawer and added no fragment.
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("HOME"));

        // A click on the drawer layout itself must not reach any handler that finishes the
        // activity.
        drawer.performClick();
        assertFalse(main.isFinishing());
    }

    @Test
    public void homeTilesOpenZonesAndCategoriesAndBackRestoresHome() {
        MainActivity main = startMain(false);
        // The two tiles load their images asynchronously. Each is polled up to 100 times at 20 ms,
        // about two seconds, before its drawable must be present.
        for (int id : new int[] {R.id.img_plastic, R.id.img_milk}) {
            for (int i = 0; i < 100 && ((ImageView) main.findViewById(id)).getDrawable() == null; i++) {
                SystemClock.sleep(20);
                idle();
            }
            assertNotNull(((ImageView) main.findViewById(id)).getDrawable());
        }

        click(main.findViewById(R.id.layout_p));
        assertTrue(shown(main) instanceof ZoneFragment);
        assertEquals("Select Zone", main.getSupportActionBar().getTitle());
        // The zone screen locks the drawer closed. Back must unlock it, restore the HOME title and
        // leave no back-stack entry.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, ((DrawerLayout) main.findViewById(R.id.drawer_layout)).getDrawerLockMode(GravityCompat.START));
        main.onBackPressed();
        idle();
        assertEquals("HOME", main.getSupportActionBar().getTitle());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, ((DrawerLayout) main.findViewById(R.id.drawer_layout)).getDrawerLockMode(GravityCompat.START));
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());

        click(main.findViewById(R.id.layout_k));
        assertTrue(shown(main) instanceof CategoryFragment);
        // Opening categories pushes exactly one back-stack entry.
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void shareAndRateUsOpenStoreLinks() {
        MainActivity main = startMain(false);
        chooseOption(main, R.id.action_share);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share App Link Via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.ck.android.oera", share.getStringExtra(Intent.EXTRA_TEXT));

        chooseOption(main, R.id.action_rate);
        assertEquals(Uri.parse("market://details?id=com.ck.android.oera"), nextStarted().getData());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.ck.android.oera"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser.example";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        // checkActivities makes startActivity throw when no activity resolves an intent. The
        // market intent resolves to nothing, so the rate action must fall back to the web intent
        // registered just above.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        chooseOption(main, R.id.action_rate);
        assertEquals(web.getData(), nextStarted().getData());
    }

    @Test
    public void fabMailsHelpForUsersAndOpensUploadForAdmins() {
        // A regular user's button opens a mail chooser to the support address, while an admin's
        // button starts UploadImageActivity directly.
        MainActivity main = startMain(false);
        click(main.findViewById(R.id.fab));
        Intent chooser = nextStarted();
        assertEquals("Send mail...", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[] {"help@support.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // A fresh MainActivity is built with the admin flag preset, and the button checks that
        // flag.
        main = startMain(true);
        click(main.findViewById(R.id.fab));
        assertEquals(UploadImageActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void pushMessageReachesNotificationService() {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage("com.ck.android.oera");
        // The manifest must route the messaging action to NotificationService, and the first
        // resolved service is the one checked.
        List<ResolveInfo> services = RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(event, 0);
        assertEquals(NotificationService.class.getName(), services.get(0).serviceInfo.name);

        event.putExtra(RemoteMessage.NOTIFICATION_BODY, "Collection on Monday");
        // A notification body extra makes the intent a push notification. The service is run
        // through one start command and must then stop itself.
        NotificationService service = Robolectric.buildService(NotificationService.class, event).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
