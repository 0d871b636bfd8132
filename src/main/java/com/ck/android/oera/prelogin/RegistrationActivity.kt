/*
 * Collects a new user's details on a form and stores them both in local preferences and under a
 * Firebase database node keyed by mobile number. The screen may open with email and mobile
 * prefilled from intent extras. Tapping done checks every field in turn, shows the progress bar,
 * saves name, email and mobile to default shared preferences, then writes a Register record. The
 * write's completion listener hides the bar and either shows the error or moves on to MainActivity
 * and closes this screen.
 */
package com.ck.android.oera.prelogin

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.ck.android.oera.MainActivity
import com.ck.android.oera.R
import com.ck.android.oera.utils.Outils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class RegistrationActivity : AppCompatActivity() {

    /**
     * Root database reference, set in onCreate before the done button can be tapped.
     */
    private lateinit var database: DatabaseReference
    lateinit var listener: ValueEventListener
    lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_registration)

        var userEmail  = findViewById<EditText>(R.id.edit_email)
        var mobile  = findViewById<EditText>(R.id.edit_phone)
        var username  = findViewById<EditText>(R.id.edit_name)
        var address1  = findViewById<EditText>(R.id.edit_address1)
        var doneButton = findViewById<Button>(R.id.button_done)

        // TextUtils.isEmpty is true for both a missing extra and an empty string, so in either
        // case the field keeps its layout value.
        if(!TextUtils.isEmpty(intent.getStringExtra("USERNAME"))){
            val email = intent.getStringExtra("USERNAME")
            userEmail.setText(email)
        }
        if(!TextUtils.isEmpty(intent.getStringExtra("MOBILE"))){
            val mobileNo = intent.getStringExtra("MOBILE")
            mobile.setText(mobileNo)
        }

        // Must be assigned before any call to setUpProgressVisibility, which would otherwise throw
        // on the uninitialized lateinit property.
        progressBar = findViewById(R.id.loading)

        val firebase = FirebaseDatabase.getInstance()
        database = firebase.getReference()

        doneButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                // The first field that fails validation ends the click, so nothing is saved
                // locally or written remotely until all nine fields pass.
                if (!Outils.validate(this@RegistrationActivity, userEmail)) {
                    return
                }
                if (!Outils.validate(this@RegistrationActivity, mobile)) {
                    return
                }
                if (!Outils.validate(this@RegistrationActivity, username)) {
                    return
                }
                if (!Outils.validate(this@RegistrationActivity, address1)) {
                    return
                }
                if (!Outils.validate(this@RegistrationActivity, findViewById<EditText?>(R.id.edit_address2))) {
                    return
                }
                if (!Outils.validate(this@RegistrationActivity, findViewById<EditText?>(R.id.edit_address3))) {
                    return
                }
                if (!Outils.validate(this@RegistrationActivity, findViewById<EditText?>(R.id.edit_address4))) {
                    return
                }
                if (!Outils.validate(this@RegistrationActivity, findViewById<EditText?>(R.id.edit_address5))) {
                    return
                }
                if (!Outils.validate(this@RegistrationActivity, findViewById<EditText?>(R.id.edit_address6))) {
                    return
                }

                // The completion listener toggles again, so these two calls make a pair that shows
                // the bar during the write and hides it after.
                setUpProgressVisibility()

                val emailText = userEmail.text.toString()
                val mobileText = mobile.text.toString()
                val register = Register(emailText, mobileText)
                register.name = findViewById<EditText>(R.id.edit_name).text.toString()
                register.socName = findViewById<EditText>(R.id.edit_address1).text.toString()
                register.area = findViewById<EditText>(R.id.edit_address2).text.toString()
                register.road = findViewById<EditText>(R.id.edit_address3).text.toString()
                register.landmark = findViewById<EditText>(R.id.edit_address4).text.toString()
                register.city = findViewById<EditText>(R.id.edit_address5).text.toString()
                register.pin = findViewById<EditText>(R.id.edit_address6).text.toString()
                // Joins the six address parts with single spaces, e.g. "A", "B", "C", "D", "E",
                // "411001" gives "A B C D E 411001".
                register.address =
                    register.socName + " " + register.area + " " + register.road + " " + register.landmark + " " + register.city + " " + register.pin

                val editor =
                    PreferenceManager.getDefaultSharedPreferences(this@RegistrationActivity).edit()
                editor.putString(Outils.NAME, username.getText().toString())
                editor.putString(Outils.EMAIL_ID, emailText)
                editor.putString(Outils.MOBILE, mobileText)
                // commit writes synchronously before the database write starts, so these values
                // stay saved even if the remote write later fails.
                editor.commit()

                // The record path is USER/<mobile number>, and setValue replaces whatever is
                // stored there, so registering the same number twice overwrites the earlier
                // record.
                val usersRef = database.child(Outils.USER)
                usersRef.child(mobile.getText().toString()).setValue(register).addOnCompleteListener(
                    object : OnCompleteListener<Void?> {
                        // A failed write shows its error and stays on the form.
                        override fun onComplete(task: Task<Void?>) {
                            // Runs on success and failure alike, so the bar never stays shown
                            // after the write ends.
                            setUpProgressVisibility()
                            if (!task.isSuccessful) {
                                Outils.showSnackbar(v, task.exception?.message)
                                return
                            }

                            val intent = Intent(this@RegistrationActivity, MainActivity::class.java)
                            startActivity(intent)
                            // Finishing removes the form from the back stack, so pressing back
                            // from MainActivity does not return here.
                            finish()
                        }
                    })
            }
        })

    }

    /**
     * Flips GONE to VISIBLE and any other state, including INVISIBLE, to GONE.
     */
    fun setUpProgressVisibility() {

        progressBar.setVisibility(
            if (progressBar.getVisibility() == View.GONE) View.VISIBLE else View.GONE
        )

    }
}
