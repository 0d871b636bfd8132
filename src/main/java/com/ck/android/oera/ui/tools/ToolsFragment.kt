/*
 * Inflates the tools layout and, each time its view is created, sets the host activity's title to
 * TOOLS through setNavigationView. The cast requires the fragment to be hosted by MainActivity.
 */
package com.ck.android.oera.ui.tools

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ck.android.oera.MainActivity
import com.ck.android.oera.R

class ToolsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_tools, container, false)
        (getActivity() as MainActivity).setNavigationView(false, "TOOLS")
        return view
    }
}
