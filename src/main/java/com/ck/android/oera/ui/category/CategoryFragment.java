/*
 * Shows the category names read once from the CATEGORY_MAIN node, and opens a tapped category's
 * url through Outils.callCustomeChromTab. onCreateView sets up the list and its click listener,
 * then starts one asynchronous read. The read's callback fills the shared categories list and a
 * parallel names list in the same child order, so one list position indexes both. An absent node
 * or a cancelled read shows a snackbar instead of a list.
 */
package com.ck.android.oera.ui.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.ck.android.oera.R;
import com.ck.android.oera.utils.Outils;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the product categories stored under CATEGORY_MAIN; a tapped one opens its page.
 */
public class CategoryFragment extends Fragment {

    ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        // Only the read callback fills this list. The click listener indexes it by list position,
        // so it must keep the same order as the names given to the adapter.
        final List<Category> categories = new ArrayList<>();
        listView = view.findViewById(R.id.list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                Outils.callCustomeChromTab(getContext(), categories.get(position).url);
            }
        });

        // Single read; later changes do not reach this screen.
        FirebaseDatabase.getInstance().getReference().child(Outils.CATEGORY_MAIN).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    List<String> names = new ArrayList<>();
                    for (DataSnapshot categorySnapshot : dataSnapshot.getChildren()) {
                        // Each child is mapped through Category's no-argument constructor and its
                        // public fields, so a child without name or url keeps the empty-string
                        // default.
                        Category category = categorySnapshot.getValue(Category.class);
                        categories.add(category);
                        names.add(category.name);
                    }
                    // The adapter is set only after the read returns, so the list has no rows
                    // until then and no tap can index an empty categories list.
                    listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
                } else {
                    Outils.showSnackbar(getView(), "Data Not Found");
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Outils.showSnackbar(getView(), databaseError.getMessage());
            }
        });
        return view;
    }
}
