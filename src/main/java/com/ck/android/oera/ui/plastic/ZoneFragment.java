/*
 * Lists zones read once from Firebase, lets the user filter them by pin code, and opens
 * `BookPlastic` for a chosen zone. `onCreateView` wires the search box and the admin button, then
 * shows a fetching snackbar and starts the fetch. The fetch callback fills `initialList`, binds it
 * and dismisses the snackbar. Search changes are debounced through a replaced `Timer`: a trimmed
 * query of at least two characters filters after the delay on the UI thread, and an empty query
 * restores the full list. `bindDatatoRecyclerView` builds the adapter on its first call and only
 * swaps data afterwards. It passes this fragment to the adapter as the listener that receives
 * picked zones.
 */
package com.ck.android.oera.ui.plastic;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.ck.android.oera.MainActivity;
import com.ck.android.oera.R;
import com.ck.android.oera.ui.plasticbooking.BookingListFragment;
import com.ck.android.oera.utils.Outils;
import com.ck.android.oera.utils.SimpleDividerItemDecoration;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A fragment representing a list of zones, searchable by pin code.
 */
public class ZoneFragment extends Fragment implements OnListFragmentInteractionListener {

    /**
     * Argument key under which `newInstance` stores the column count and `onCreate` reads it back.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * One or less gives a linear list; more gives a grid with that many columns.
     */
    private int mColumnCount = 1;
    MyZoneRecyclerViewAdapter myZoneRecyclerViewAdapter;
    RecyclerView recyclerView;
    SearchView searchView;
    Button button;
    ImageView searchViewCancelImage;
    Drawable defaultCancelImage;


    Snackbar snackBar;
    DrawableImageViewTarget searchViewCancelGIF;
    /**
     * Delay in milliseconds between the last keystroke and the filter run.
     */
    private final long DEBOUNCED_DELAY = 600;
    SimpleDividerItemDecoration simpleDividerItemDecoration;
    /**
     * A cancelled Timer cannot schedule again, so each search change cancels the old one and makes
     * a new one.
     */
    private Timer timer = new Timer();
    /**
     * Holds the full result of the last fetch. Filters read from it and never write to it, so an
     * empty query can always restore every zone.
     */
    List<Zone> initialList = new ArrayList<>();


    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public ZoneFragment() {
    }

    /**
     * The count goes into the arguments rather than a field, so it is still there when the
     * fragment is recreated.
     */
    @SuppressWarnings("unused")
    public static ZoneFragment newInstance(int columnCount) {
        ZoneFragment fragment = new ZoneFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the default of one column stays.
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zone_list, container, false);


        ((MainActivity) getActivity()).setNavigationView(true, "Select Zone");

        searchView = view.findViewById(R.id.edtxt_search);
        recyclerView = view.findViewById(R.id.list);
        button = view.findViewById(R.id.btn_booking);
        // The snackbar is a fragment field, so it is built only once even when the view is
        // recreated. The empty action listener is still needed for CLOSE to appear, and tapping
        // the action dismisses the snackbar.
        if (snackBar == null) {
            snackBar = Snackbar
                    .make(getActivity().findViewById(android.R.id.content), getActivity().getResources().getString(R.string.str_fetching_data), Snackbar.LENGTH_INDEFINITE).setActionTextColor(Color.WHITE);
            snackBar.getView().setBackgroundColor((getActivity().getResources().getColor(R.color.colorPrimaryDark)));
            snackBar.setAction("CLOSE", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
        // bind records to view
        initializeValues();
        // Runs after `initializeValues` so the search listener and button are wired before data
        // can arrive.
        setupRecyclerView();

        return view;
    }

    private void setupRecyclerView() {

        // An indefinite snackbar stays up until the fetch callback dismisses it, which it does in
        // every branch.
        snackBar.show();
        fetchFirebaseData();
    }


    private void initializeValues() {

        // Reaches into `SearchView`'s inner views by the appcompat ids to tint its icon and text.
        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        ImageView searchViewMagIconImage = searchView.findViewById(R.id.search_mag_icon);
        searchViewMagIconImage.setColorFilter(getActivity().getResources().getColor(R.color.colorAccent));
        searchEditText.setTextColor(getActivity().getResources().getColor(R.color.colorAccent));
        searchViewCancelImage = searchView.findViewById(R.id.search_close_btn);
        defaultCancelImage = searchViewCancelImage.getDrawable();
        searchViewCancelGIF = new DrawableImageViewTarget(searchViewCancelImage);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to `SearchView`; filtering is driven only by text
                // changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(final String newText) {
                // debounce typing before filtering by pin code
                timer.cancel();
                timer = new Timer();
                // Trimming makes a query of only spaces count as empty, which restores the full
                // list.
                if (!TextUtils.isEmpty(newText.trim())) {
                    // A single character schedules nothing and leaves the list as it is, and the
                    // old timer is already cancelled. "41" filters once 600 ms pass with no
                    // further change.
                    if (newText.trim().length() > 1) {
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // Runs on the Timer thread, so the filter is handed to the UI thread.
                                searchView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // `newText` is captured as final, so the filter uses the
                                        // query typed when this task was scheduled.
                                        filterZoneList(newText.trim());
                                    }
                                });
                            }
                        }, DEBOUNCED_DELAY);
                    }

                } else {
                    // The full list is rebound at once, and the pending filter was cancelled
                    // above, so it cannot replace this list afterwards.
                    bindDatatoRecyclerView(initialList);
                }


                return true;
            }

        });

        // Only users with the admin flag set in preferences see the bookings button; a missing
        // flag counts as false.
        if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(Outils.IS_ADMIN, false)) {

            button.setVisibility(View.VISIBLE);
        } else {

            button.setVisibility(View.GONE);
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dropping the adapter makes the next bind build a fresh layout manager and
                // adapter.
                myZoneRecyclerViewAdapter = null;

                ((MainActivity) getActivity()).switchFragment(new BookingListFragment(), "BOOKINGLIST", true);

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        Outils.showLog("ZONE", "onResume");

    }

    /**
     * Substring match on the pin, so "110" matches "411001". Zones with the default empty pin
     * match no non-empty query.
     */
    public void filterZoneList(String pin) {
        List<Zone> myFilterResult = new ArrayList<>();

        for (Zone zone : initialList) {
            if (zone.z_pin.contains(pin))
                myFilterResult.add(zone);
        }

        // When nothing matches, the list on screen is left unchanged and only a message is shown.
        if (myFilterResult.size() > 0) {
            bindDatatoRecyclerView(myFilterResult);

        } else {

            Outils.showSnackbar(getView(), "Sorry ,Pin code Not found");


        }

    }


    private void fetchFirebaseData() {
        // Reads the whole zone node once; later changes in the database are not picked up by this
        // fragment.
        FirebaseDatabase.getInstance().getReference().child(Outils.ZONE).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    // Setting the adapter to null forces the bind below to attach a new layout
                    // manager and adapter to the current `RecyclerView`.
                    myZoneRecyclerViewAdapter = null;
                    if (initialList == null)
                        initialList = new ArrayList<>();

                    // Clearing first keeps a repeated fetch from adding the same zones twice.
                    initialList.clear();
                    for (DataSnapshot eventDatasnapshot : dataSnapshot.getChildren()) {
                        Zone readZone = eventDatasnapshot.getValue(Zone.class);
                        initialList.add(readZone);
                    }
                    // Passes `initialList` itself, not a copy, so the adapter shows the full list.
                    bindDatatoRecyclerView(initialList);

                    snackBar.dismiss();

                } else {
                    snackBar.dismiss();
                    Outils.showSnackbar(getView(), "Data Not Found");

                }

            }


            @Override
            public void onCancelled(DatabaseError databaseError) {
                snackBar.dismiss();
                Outils.showSnackbar(getView(), databaseError.getMessage());
            }
        });


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    /**
     * With no adapter yet, it picks a linear or grid layout from the column count, adds a divider
     * and creates the adapter. After that it hands the new list to the existing adapter. If the
     * view is not created yet, it does nothing.
     */
    public void bindDatatoRecyclerView(List<Zone> eventsList) {
        if (recyclerView != null) {

            if (myZoneRecyclerViewAdapter == null) {
                if (mColumnCount <= 1) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                } else {
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), mColumnCount));
                }

                simpleDividerItemDecoration = new SimpleDividerItemDecoration(getActivity());
                recyclerView.addItemDecoration(simpleDividerItemDecoration);
                myZoneRecyclerViewAdapter = new MyZoneRecyclerViewAdapter(eventsList, ZoneFragment.this);
                recyclerView.setAdapter(myZoneRecyclerViewAdapter);
            } else {

                myZoneRecyclerViewAdapter.updateList(eventsList);
                // A null activity means the fragment is detached, so the redraw is skipped.
                if (getActivity() == null)
                    return;
                // `runOnUiThread` runs the task at once when called on the UI thread, which is
                // where the callers here call from.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myZoneRecyclerViewAdapter.notifyDataSetChanged();

                    }
                });
            }


        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops any pending search so that `filterZoneList` cannot run after the view is
        // destroyed.
        timer.cancel();
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }


    /**
     * Items that are not a `Zone` are ignored. The zone's route goes under "ZMSG", the key
     * `BookPlastic` reads it from.
     */
    @Override
    public void onListFragmentInteraction(Object object) {

        if (object instanceof Zone) {
            Zone z = (Zone) object;
            Fragment fragment = new BookPlastic();


            Bundle args = new Bundle();
            args.putString("ZNAME", z.z_name);
            args.putString("ZPIN", z.z_pin);
            args.putString("ZMSG", z.z_route);

            fragment.setArguments(args);
            ((MainActivity) getActivity()).switchFragment(fragment, "BOOK", true);

        }
    }
}
