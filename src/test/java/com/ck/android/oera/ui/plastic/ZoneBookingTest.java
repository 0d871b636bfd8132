/*
 * Robolectric tests of the zone page opened from layout_p. They cover listing and pin search, the
 * prefilled booking form, where a booking is written, the thank-you dialog and the admin-only
 * booking list. openZones stores a user and three zones (Kothrud, Aundh and Baner) before
 * MainActivity starts, and most tests build on that setup. list() lays the RecyclerView out before
 * rows are read by position. search() waits in real time for the timer thread and then drains the
 * main looper.
 */
package com.ck.android.oera.ui.plastic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ck.android.oera.AppTest;
import com.ck.android.oera.MainActivity;
import com.ck.android.oera.R;
import com.ck.android.oera.databinding.WestBookDataBinding;
import com.ck.android.oera.prelogin.Register;
import com.ck.android.oera.ui.home.HomeFragment;
import com.ck.android.oera.ui.plasticbooking.BookingListFragment;
import com.google.firebase.database.DataSnapshot;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Iterator;

public class ZoneBookingTest extends AppTest {

    private static void storeZone(String key, String name, String pin, String route) {
        Zone zone = new Zone();
        zone.z_name = name;
        zone.z_pin = pin;
        zone.z_route = route;
        // The keys "1" to "3" set the order, so in the tests below row 0 is Kothrud and row 1 is
        // Aundh.
        db().child("ZONE").child(key).setValue(zone);
    }

    /**
     * admin goes both to storeUser and to startMain, so the stored user and the started activity
     * agree on the role.
     */
    private static MainActivity openZones(boolean admin) {
        storeUser(admin);
        storeZone("1", "Kothrud", "411038", "Route A");
        storeZone("2", "Aundh", "411007", "Route B");
        storeZone("3", "Baner", "412045", "Route C");
        MainActivity main = startMain(admin);
        click(main.findViewById(R.id.layout_p));
        return main;
    }

    private static RecyclerView list(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.list);
        // The list is measured and laid out at a fixed 480 by 2000 so that its rows exist before
        // they are read by position.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // rows bind on the next frame
        return list;
    }

    /**
     * Gives the text of the view with the given id inside the row bound at that position. The row
     * must already be laid out by list().
     */
    private static String row(RecyclerView list, int position, int id) {
        return text(list.findViewHolderForAdapterPosition(position).itemView, id);
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    private static void search(MainActivity main, String pin) {
        ((SearchView) main.findViewById(R.id.edtxt_search)).setQuery(pin, false);
        try {
            Thread.sleep(800); // the filter runs on the search's timer thread
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** Books a collection in the first zone; returns the thank-you dialog. */
    private static AlertDialog book(MainActivity main) {
        click(list(main).findViewHolderForAdapterPosition(0).itemView);
        type(main, R.id.edit_weight, "4.5");
        click(main.findViewById(R.id.button_done));
        // The weight 4.5 is typed because a booking with an empty weight is refused. The latest
        // dialog is the thank-you dialog only when the booking went through.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void zonesAreListedAndATappedZoneOpensThePrefilledForm() {
        MainActivity main = openZones(false);
        RecyclerView list = list(main);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Kothrud", row(list, 0, R.id.zone_name));
        assertEquals("411038", row(list, 0, R.id.zone_pin));

        // Row 1 is Aundh, so the form below must show Route B even though its address fields hold
        // Kothrud details.
        click(list.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(shown(main) instanceof BookPlastic);
        assertEquals("Book Your Appointment", main.getSupportActionBar().getTitle());
        View form = shown(main).getView();
        // Name, contact and address fields come from the stored user record, not from the tapped
        // zone.
        assertEquals("Asha", text(form, R.id.edit_name));
        assertEquals(EMAIL, text(form, R.id.edit_email));
        assertEquals(MOBILE, text(form, R.id.edit_phone));
        assertEquals("Green Park", text(form, R.id.edit_address1));
        assertEquals("Kothrud", text(form, R.id.edit_address2));
        assertEquals("Paud Road", text(form, R.id.edit_address3));
        assertEquals("411038", text(form, R.id.edit_address6));
        assertEquals("Route B", ((WestBookDataBinding) DataBindingUtil.getBinding(form)).textRoute.getText().toString());
    }

    @Test
    public void pinSearchFiltersOnTheUiThreadKeepsListWhenNothingMatchesAndClearingRestoresIt() throws InterruptedException {
        MainActivity main = openZones(false);
        RecyclerView.Adapter<?> zones = list(main).getAdapter();
        ((SearchView) main.findViewById(R.id.edtxt_search)).setQuery("4110", false);
        Thread.sleep(800);
        // After the wait the count is still 3, because the filtered list is only applied once
        // idle() runs the main looper.
        assertEquals(3, zones.getItemCount());
        idle();
        // "4110" matches 411038 and 411007 but not 412045. That leaves Kothrud and Aundh, in their
        // original order.
        assertEquals(2, list(main).getAdapter().getItemCount());
        assertEquals("Aundh", row(list(main), 1, R.id.zone_name));

        // No pin contains "99", so the snackbar appears and the two earlier matches stay on screen
        // instead of an empty list.
        search(main, "99");
        assertEquals(2, list(main).getAdapter().getItemCount());
        assertEquals("Sorry ,Pin code Not found", snackbar(main));

        search(main, "4");
        assertEquals(2, list(main).getAdapter().getItemCount());
        search(main, "");
        assertEquals(3, list(main).getAdapter().getItemCount());
    }

    @Test
    public void noZonesOrNoUserRecordSaysDataNotFound() {
        // With no ZONE node stored, the page shows "Data Not Found" instead of a list.
        MainActivity main = startMain(false);
        click(main.findViewById(R.id.layout_p));
        assertEquals("Data Not Found", snackbar(main));

        main = openZones(false);
        // The user record is deleted after the page opens but before the form is submitted.
        db().child("USER").child(MOBILE).setValue(null);
        click(list(main).findViewHolderForAdapterPosition(0).itemView);
        type(main, R.id.edit_email, EMAIL);
        type(main, R.id.edit_phone, MOBILE);
        // Every field gets a value, so the snackbar below is tied to the missing user record and
        // not to an empty field.
        for (int id : new int[] {R.id.edit_name, R.id.edit_address1, R.id.edit_address2, R.id.edit_address3,
                R.id.edit_address4, R.id.edit_address5, R.id.edit_address6, R.id.edit_weight}) {
            type(main, id, "4");
        }
        click(main.findViewById(R.id.button_done));
        assertEquals("Data Not Found", snackbar(main));
        assertFalse(read("BOOKING").exists());
    }

    @Test
    public void bookingIsWrittenToUserUserBookingsAndAdminBookings() {
        MainActivity main = openZones(false);
        click(list(main).findViewHolderForAdapterPosition(0).itemView);
        type(main, R.id.edit_address2, "Erandwane");
        // An empty weight blocks the booking, so nothing appears under BOOKING.
        type(main, R.id.edit_weight, "");
        click(main.findViewById(R.id.button_done));
        assertFalse(read("BOOKING").exists());

        type(main, R.id.edit_weight, "4.5");
        click(main.findViewById(R.id.button_done));
        Register user = read("USER/" + MOBILE).getValue(Register.class);
        // The edited area replaces the stored one, while untouched fields such as the road keep
        // their prefilled values.
        assertEquals("Erandwane", user.getArea());
        assertEquals("Paud Road", user.getRoad());
        assertEquals("4.5", user.getW_weight());
        assertEquals("Kothrud", user.getZ_name());
        assertEquals("Route A", user.getZ_route());
        // The address is the six address fields joined with ", " in order: Green Park, Erandwane,
        // Paud Road, Temple, Pune and the pin 411038.
        assertEquals("Green Park, Erandwane, Paud Road, Temple, Pune, 411038", user.getAddress());

        Iterator<DataSnapshot> userBookings = read("BOOKING/USER/" + MOBILE).getChildren().iterator();
        Register booking = userBookings.next().getValue(Register.class);
        assertFalse(userBookings.hasNext());
        // One b_date ties the three copies together. It is stored in the user record and in the
        // per-user booking, and the admin copy's key is MOBILE, a dash, then that b_date.
        assertEquals(user.getB_date(), booking.getB_date());
        assertEquals("Erandwane", booking.getArea());
        Register adminBooking = read("BOOKING/ADMIN/" + MOBILE + "-" + user.getB_date()).getValue(Register.class);
        assertEquals("4.5", adminBooking.getW_weight());
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
    }

    @Test
    public void thankYouDialogOkOpensHomePageAndCancelReturnsHome() {
        MainActivity main = openZones(false);
        AlertDialog dialog = book(main);
        // AlertDialog has no public getter for its title, so the title is read from the
        // Robolectric shadow.
        assertEquals("Thank You For Your Help", ((org.robolectric.shadows.ShadowAlertDialog) org.robolectric.shadow.api.Shadow.extract(dialog)).getTitle());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent page = nextStarted();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(Uri.parse("https://www.homepage.example/"), page.getData());
        // Ok opens the web page and also returns to HomeFragment with an empty back stack.
        assertTrue(shown(main) instanceof HomeFragment);
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());

        click(main.findViewById(R.id.layout_p));
        dialog = book(main);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // Cancel starts no activity; it only closes the dialog, and HomeFragment stays shown.
        assertEquals(null, nextStarted());
        assertTrue(shown(main) instanceof HomeFragment);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void bookingListButtonShowsForAdminsOnly() {
        MainActivity main = openZones(false);
        assertEquals(View.GONE, main.findViewById(R.id.btn_booking).getVisibility());
        main = openZones(true);
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_booking).getVisibility());
        click(main.findViewById(R.id.btn_booking));
        assertTrue(shown(main) instanceof BookingListFragment);
        // Opening the zone page and then the booking list leaves two entries on the back stack.
        assertEquals(2, main.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void adminBookingListShowsEveryStoredBooking() {
        MainActivity main = openZones(true);
        // The admin books once and cancels the dialog, which leaves one stored booking and returns
        // to the home page.
        book(main).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        Register other = new Register("ravi@mail.example", "9123456780");
        other.setName("Ravi");
        other.setW_weight("2");
        other.setZ_name("Aundh");
        other.setZ_pin("411007");
        other.setZ_route("Route B");
        other.setAddress("Lane 4 Aundh");
        other.setB_date(1700000000000L);
        // The second booking is written straight to the tree, with a key of the same mobile, dash,
        // b_date form as the app's admin copies.
        db().child("BOOKING").child("ADMIN").child("9123456780-1700000000000").setValue(other);

        click(main.findViewById(R.id.layout_p));
        click(main.findViewById(R.id.btn_booking));
        assertEquals("Booking List", main.getSupportActionBar().getTitle());
        RecyclerView list = list(main);
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The date is formatted with Register's own helper, so the check does not depend on the
        // date format or time zone.
        for (String shownText : new String[] {"Ravi", "9123456780", "2", other.getInitiatedDateFromLong(1700000000000L),
                "Aundh", "411007", "Lane 4 Aundh", "Route B"}) {
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            // Each value only has to appear somewhere in the row; which view shows it is not
            // checked.
            row.findViewsWithText(found, shownText, View.FIND_VIEWS_WITH_TEXT);
            assertFalse(shownText, found.isEmpty());
        }
    }
}
