/*
 * Callback through which a list hands a chosen item to its host.
 */
package com.ck.android.oera.ui.plastic;

public interface OnListFragmentInteractionListener {
    void onListFragmentInteraction(Object item);
}
