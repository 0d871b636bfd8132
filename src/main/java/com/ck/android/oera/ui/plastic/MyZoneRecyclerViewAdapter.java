/*
 * Binds a list of Zone objects to rows that show each zone's z_name and z_pin, and reports a
 * tapped row's zone to the listener given at construction. The list reference is stored, not
 * copied. Changes made through updateList or to the caller's list appear only after the caller
 * notifies RecyclerView. Each bind records its zone in the holder, so a click sends the zone that
 * row currently shows.
 */
package com.ck.android.oera.ui.plastic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ck.android.oera.R;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link Zone}: its name and pin code.
 */
public class MyZoneRecyclerViewAdapter extends RecyclerView.Adapter<MyZoneRecyclerViewAdapter.ViewHolder> {

    private List<Zone> mValues;
    private final OnListFragmentInteractionListener mListener;

    /**
     * The parameter is a ZoneFragment but is stored as OnListFragmentInteractionListener, so
     * ZoneFragment has to implement that interface for this assignment to compile.
     */
    public MyZoneRecyclerViewAdapter(List<Zone> items, ZoneFragment listener) {
        mValues = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_zone, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Only the reference is replaced; the caller notifies RecyclerView.
     */
    public void updateList(List<Zone> list) {
        mValues = list;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);
        holder.mNameView.setText(holder.mItem.z_name);
        holder.mPinView.setText(holder.mItem.z_pin);

        // A fresh listener is set on every bind. It reads holder.mItem at click time, so a
        // recycled row reports the zone it was last bound to.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onListFragmentInteraction(holder.mItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mNameView;
        public final TextView mPinView;
        public Zone mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mNameView = view.findViewById(R.id.zone_name);
            mPinView = view.findViewById(R.id.zone_pin);
        }
    }
}
