/*
 * Lets the user book a plastic pickup in one zone. On creation it reads the user's record once
 * from Firebase, under the user node keyed by the mobile number in default shared preferences. It
 * then adds the zone name, pin and route from the fragment arguments and binds the record to the
 * form. The done button works only after that load has stored the record in `register`. When all
 * fields pass validation, it copies the form into that record, stamps the booking time and writes
 * it to the user's bookings, the user node and the admin bookings. A dialog then returns the user
 * to home.
 */
package com.ck.android.oera.ui.plastic;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.ck.android.oera.MainActivity;
import com.ck.android.oera.R;
import com.ck.android.oera.databinding.WestBookDataBinding;
import com.ck.android.oera.prelogin.Register;
import com.ck.android.oera.ui.home.HomeFragment;
import com.ck.android.oera.utils.Outils;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.Map;

public class BookPlastic extends Fragment {

    View view;
    WestBookDataBinding westBookDataBinding;
    Register register;
    Button button_done;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_book_plastic, container, false);
        ((MainActivity) getActivity()).setNavigationView(true, "Book Your Appointment");

        westBookDataBinding = DataBindingUtil.bind(view);

        final Bundle bundle = getArguments();


        button_done = view.findViewById(R.id.button_done);

        // With no mobile number saved, the default "0" makes this read the child named "0". A
        // single-value listener reads once and does not keep watching for changes.
        FirebaseDatabase.getInstance().getReference().child(Outils.USER).child(PreferenceManager.getDefaultSharedPreferences(getContext()).getString(Outils.MOBILE, "0")).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    // `register` is set only when the record exists; otherwise it stays null and
                    // the done button shows "Data Not Found".
                    register = dataSnapshot.getValue(Register.class);


                    // These argument keys match those set by
                    // `ZoneFragment.onListFragmentInteraction`, where the zone's route is stored
                    // under "ZMSG".
                    register.setZ_route(bundle.getString("ZMSG"));
                    register.setZ_name(bundle.getString("ZNAME"));
                    register.setZ_pin(bundle.getString("ZPIN"));

                    // The binding fills the form from the record, but on submit the values are
                    // read back through `findViewById`, not through the binding.
                    westBookDataBinding.setRegister(register);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Outils.showSnackbar(view, databaseError.getMessage());
            }
        });

        button_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No user record has loaded yet, so there is nothing to book with.
                if (register == null) {
                    Outils.showSnackbar(view, "Data Not Found");
                    return;
                }
                // `&&` short-circuits, so checking stops at the first field that fails, in this
                // order. Nothing is written unless all ten pass.
                if (Outils.validate(getActivity(), view.findViewById(R.id.edit_email))
                        && Outils.validate(getActivity(), view.findViewById(R.id.edit_phone))
                        && Outils.validate(getActivity(), view.findViewById(R.id.edit_name))
                        && Outils.validate(getActivity(), view.findViewById(R.id.edit_address1))
                        && Outils.validate(getActivity(), view.findViewById(R.id.edit_address2))
                        && Outils.validate(getActivity(), view.findViewById(R.id.edit_address3))
                        && Outils.validate(getActivity(), view.findViewById(R.id.edit_address4))
                        && Outils.validate(getActivity(), view.findViewById(R.id.edit_address5))
                        && Outils.validate(getActivity(), view.findViewById(R.id.edit_address6))
                        && Outils.validate(getActivity(), view.findViewById(R.id.edit_weight))) {


                    //  updating the register object so that we can upload for booking

                    register.setName(((EditText) view.findViewById(R.id.edit_name)).getText().toString());
                    register.setSocName(((EditText) view.findViewById(R.id.edit_address1)).getText().toString());
                    register.setArea(((EditText) view.findViewById(R.id.edit_address2)).getText().toString());
                    register.setRoad(((EditText) view.findViewById(R.id.edit_address3)).getText().toString());
                    register.setLandmark(((EditText) view.findViewById(R.id.edit_address4)).getText().toString());
                    register.setCity(((EditText) view.findViewById(R.id.edit_address5)).getText().toString());
                    register.setPin(((EditText) view.findViewById(R.id.edit_address6)).getText().toString());
                    // Joins the six parts with ", ", so society S, area A, road R, landmark L,
                    // city C and pin P give "S, A, R, L, C, P".
                    register.setAddress(register.getSocName() + ", " + register.getArea() + ", " + register.getRoad() + ", " + register.getLandmark() + ", " + register.getCity() + ", " + register.getPin());
                    // Milliseconds since the epoch; this value becomes the key of both booking
                    // entries below.
                    register.setB_date(System.currentTimeMillis());
                    register.setW_weight(((EditText) view.findViewById(R.id.edit_weight)).getText().toString());

                    //  adding data to user database
                    Map<String, Object> mref = new HashMap<String, Object>();
                    // The key is the time as text, and `updateChildren` adds or replaces only that
                    // child, so the user's earlier bookings stay.
                    mref.put(String.valueOf(register.getB_date()), register);

                    // No write here waits for completion, so the dialog appears as soon as all
                    // three are issued.
                    FirebaseDatabase.getInstance().getReference().child(Outils.BOOKING).child(Outils.USER).child(register.getMob()).updateChildren(mref);
                    // `setValue` replaces the whole user node, so the name and address typed here
                    // load as the user's data next time.
                    FirebaseDatabase.getInstance().getReference().child(Outils.USER).child(register.getMob()).setValue(register);

                    //  adding data to admin database
                    Map<String, Object> mrefadmin = new HashMap<String, Object>();
                    // Prefixing the mobile number keeps keys apart in the shared admin list:
                    // mobile M at time T gives "M-T".
                    mrefadmin.put(register.getMob() + "-" + register.getB_date(), register);

                    FirebaseDatabase.getInstance().getReference().child(Outils.BOOKING).child(Outils.ADMIN).updateChildren(mrefadmin);

                    // Passing false means back or an outside touch cannot close the dialog; the
                    // user must choose a button.
                    showOkDialogWithTwoCallback(getContext(), "Thank You For Your Help", "Thank you for becoming a part of  " + "\"Plastic Recycle\"" + " Movment .Would you like to checkout our" + "\"Krushisanskruti Product\"" + " from where you can buy " + "\"Dairy Prodycts\"" + " ?", false);

                }

            }

        });
        return view;
    }


    /**
     * Both buttons replace this fragment with `HomeFragment` under the tag "HOME"; the positive
     * button first calls `Outils.callCustomeChromTab`. The cancellable flag is applied after
     * `show()`, which still affects the shown dialog.
     */
    public void showOkDialogWithTwoCallback(final Context context, String title, String message, boolean isCancellable) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {

                Outils.callCustomeChromTab(getContext(), "");
                ((MainActivity) getActivity()).switchFragment(new HomeFragment(), "HOME", false);
                dialog.dismiss();
            }
        });

        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                ((MainActivity) getActivity()).switchFragment(new HomeFragment(), "HOME", false);
                dialog.dismiss();
            }
        });

        AlertDialog dialog = alertDialogBuilder.create();
        dialog.show();
        dialog.setCancelable(isCancellable);
    }


}
