/*
 * Builds the home screen with two image tiles that open other sections through the host activity.
 * On view creation it asks MainActivity to set up navigation for "HOME", loads two drawables into
 * the images with Glide, and sets each tile's tap to swap in a new ZoneFragment or
 * CategoryFragment. The host must be MainActivity, or the casts throw ClassCastException.
 */
package com.ck.android.oera.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.ck.android.oera.MainActivity
import com.ck.android.oera.R
import com.ck.android.oera.ui.category.CategoryFragment
import com.ck.android.oera.ui.plastic.ZoneFragment

class HomeFragment : Fragment() {

    lateinit var imagePlastic : ImageView
    lateinit var imageMilk : ImageView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        (getActivity() as MainActivity).setNavigationView(false, "HOME")

        imagePlastic   = view.findViewById(R.id.img_plastic)
        imageMilk      = view.findViewById(R.id.img_milk)

        // getActivity() is non-null while onCreateView runs, so the !! holds here.
        Glide.with(getActivity()!!).load(R.drawable.samrth).into(imagePlastic)
        Glide.with(getActivity()!!).load(R.drawable.krushi).into(imageMilk)

        // Each tap creates a fresh fragment instance, so no state carries over between visits.
        view.findViewById<LinearLayout>(R.id.layout_p).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                (getActivity() as MainActivity).switchFragment(ZoneFragment(), "ZONE", true)
            }
        })
        view.findViewById<LinearLayout>(R.id.layout_k).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                (getActivity() as MainActivity).switchFragment(CategoryFragment(), "CATEGORY", true)
            }
        })


        return view
    }
}
