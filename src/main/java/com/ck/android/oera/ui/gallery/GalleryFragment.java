/*
 * Fills the gallery container with one image for each child of the UPLOADS node, read once when
 * the view is created. Each child's string value is Base64-decoded to bytes, and Glide decodes
 * those bytes into a new ImageView. Because Glide is bound to this fragment, loads follow the
 * fragment's lifecycle. The activity's title is set to GALLERY through setNavigationView before
 * the read starts.
 */
package com.ck.android.oera.ui.gallery;

import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.ck.android.oera.MainActivity;
import com.ck.android.oera.R;
import com.ck.android.oera.utils.Outils;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * Shows every image uploaded under UPLOADS, each stored as Base64 text.
 */
public class GalleryFragment extends Fragment {

    LinearLayout images;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);
        ((MainActivity) getActivity()).setNavigationView(false, "GALLERY");
        images = view.findViewById(R.id.gallery_images);

        // Single read; later uploads do not reach this screen.
        FirebaseDatabase.getInstance().getReference().child(Outils.UPLOADS).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    for (DataSnapshot upload : dataSnapshot.getChildren()) {
                        ImageView imageView = new ImageView(getContext());
                        // Lets each view take the height that matches its image's aspect ratio
                        // instead of keeping a fixed box.
                        imageView.setAdjustViewBounds(true);
                        // The view is added before its load starts, so the layout keeps the
                        // snapshot's child order whatever order Glide finishes in.
                        images.addView(imageView);
                        Glide.with(GalleryFragment.this).load(Base64.decode(upload.getValue(String.class), Base64.DEFAULT)).into(imageView);
                    }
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
