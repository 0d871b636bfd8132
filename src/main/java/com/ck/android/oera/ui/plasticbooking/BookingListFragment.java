/*
 * Shows every child of BOOKING/ADMIN as a Register row, read once when the view is created.
 * onCreateView sets the toolbar title through setNavigationView and gives the RecyclerView a
 * linear layout and divider decoration, then starts the read. The adapter is created only in the
 * read callback, with this fragment as its listener. An absent node or a cancelled read shows a
 * snackbar instead of a list.
 */
package com.ck.android.oera.ui.plasticbooking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ck.android.oera.MainActivity;
import com.ck.android.oera.R;
import com.ck.android.oera.prelogin.Register;
import com.ck.android.oera.ui.plastic.OnListFragmentInteractionListener;
import com.ck.android.oera.utils.Outils;
import com.ck.android.oera.utils.SimpleDividerItemDecoration;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The admin's list of every booking stored under BOOKING/ADMIN.
 */
public class BookingListFragment extends Fragment implements OnListFragmentInteractionListener {

    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bookinglist_list, container, false);
        ((MainActivity) getActivity()).setNavigationView(true, "Booking List");

        recyclerView = view.findViewById(R.id.list);
        // A RecyclerView lays out and draws no rows without a layout manager, so this is set
        // before the adapter arrives from the read callback.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        fetchFirebaseData();
        return view;
    }

    private void fetchFirebaseData() {
        // Single read; later bookings do not reach this screen.
        FirebaseDatabase.getInstance().getReference().child(Outils.BOOKING).child(Outils.ADMIN).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    List<Register> bookings = new ArrayList<>();
                    for (DataSnapshot bookingSnapshot : dataSnapshot.getChildren()) {
                        // Each child is mapped to a Register by the database's object mapper, and
                        // rows follow the snapshot's child order.
                        bookings.add(bookingSnapshot.getValue(Register.class));
                    }
                    // Each completed read builds a new adapter. Passing this fragment sends row
                    // taps to onListFragmentInteraction below.
                    recyclerView.setAdapter(new MyBookingListRecyclerViewAdapter(bookings, BookingListFragment.this));
                } else {
                    Outils.showSnackbar(getView(), "Data Not Found");
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Outils.showSnackbar(getView(), databaseError.getMessage());
            }
        });
    }

    /**
     * A tapped booking has no action.
     */
    @Override
    public void onListFragmentInteraction(Object item) {
    }
}
