/*
 * Shows a list of Register objects as rows inflated from the fragment_bookinglist layout, fills
 * each row through its generated data binding, and reports row taps to a listener. Rows come from
 * ViewHolder.newInstance, get their data in onBindViewHolder, and the item count is read straight
 * from whatever list is currently held. updateList only swaps the list reference, so a caller has
 * to tell the RecyclerView to refresh afterwards before the change shows.
 */
package com.ck.android.oera.ui.plasticbooking;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ck.android.oera.R;
import com.ck.android.oera.databinding.BookingListDataBinding;
import com.ck.android.oera.prelogin.Register;
import com.ck.android.oera.ui.plastic.OnListFragmentInteractionListener;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link Register}
 */
public class MyBookingListRecyclerViewAdapter extends RecyclerView.Adapter<MyBookingListRecyclerViewAdapter.ViewHolder> {

    private List<Register> mValues;
    private final OnListFragmentInteractionListener mListener;

    /**
     * The fragment is stored as an OnListFragmentInteractionListener, so BookingListFragment must
     * implement that interface; the list is kept by reference, not copied.
     */
    public MyBookingListRecyclerViewAdapter(List<Register> items, BookingListFragment listener) {
        mValues = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return ViewHolder.newInstance(parent);
    }
    public void updateList(List<Register> list){
        mValues=list;

    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Storing the item on the holder lets the click handler read the item the row shows at tap
        // time, even after the row has been rebound to another position.
        holder.mItem = mValues.get(position);
        holder.bindData(mValues.get(position));

        // Each bind installs a new listener that replaces the previous one; a null listener makes
        // taps do nothing.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // Notify the listener that an item has been selected.
                    mListener.onListFragmentInteraction(holder.mItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null, whether it came from the constructor or from updateList, or
        // this call throws.
        return mValues.size();
    }

    public static class ViewHolder  extends RecyclerView.ViewHolder{
        public final View mView;
        public final TextView mIdView;
        public final TextView mContentView;
        BookingListDataBinding dataBinding;
        public Register mItem;

        public ViewHolder(View view) {
            super(view);
            // bind only works when the view was inflated from a data binding layout, which
            // newInstance guarantees by inflating fragment_bookinglist.
            dataBinding = DataBindingUtil.bind(view);
            mView = view;
            mIdView = view.findViewById(R.id.item_number);
            mContentView = view.findViewById(R.id.content);
        }

        public static ViewHolder newInstance(ViewGroup parent) {
            View rootView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_bookinglist, parent, false);
            return new ViewHolder(rootView);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + mContentView.getText() + "'";
        }

        public void bindData(Register register)
        {
            // Hands the Register to the layout's binding expressions, which fill the row's views.
            dataBinding.setRegister(register);

        }
    }
}
