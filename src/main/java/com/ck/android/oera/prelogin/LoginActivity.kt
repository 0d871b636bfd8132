/*
 * Signs a user in by looking up the typed mobile number under the Outils.USER node of Firebase
 * Realtime Database and comparing the stored email with the typed one, ignoring case. The fields
 * are prefilled from default shared preferences. On a match the fields and admin flag are saved
 * there and MainActivity starts. A missing record or an empty field sends the user to
 * RegistrationActivity with whatever was typed. The progress bar is toggled rather than set, so
 * each path that stays on this screen toggles it once more to hide it.
 */
package com.ck.android.oera.prelogin

import android.content.Intent
import android.content.SharedPreferences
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
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class LoginActivity : AppCompatActivity() {

    lateinit var preferenceEdit: SharedPreferences.Editor
    lateinit var preference: SharedPreferences
    lateinit var progressBar: ProgressBar
    private lateinit var database: DatabaseReference
    lateinit var mobile: EditText
    lateinit var username: EditText
    lateinit var listener: ValueEventListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        this.username = findViewById(R.id.edit_email)
        this.mobile = findViewById(R.id.edit_phone)
        val login = findViewById<Button>(R.id.login)
        this.progressBar = findViewById(R.id.loading)
        database = FirebaseDatabase.getInstance().getReference()

        preference = PreferenceManager.getDefaultSharedPreferences(this)
        preferenceEdit = preference.edit()

        username.setText(preference.getString(Outils.EMAIL_ID, ""))
        mobile.setText(preference.getString(Outils.MOBILE, ""))

        login.setOnClickListener {
            // If either field is empty, the user goes to registration instead of seeing an error;
            // the lookup runs only when Outils.validate accepts both fields.
            if (!TextUtils.isEmpty(username.text.toString()) && !TextUtils.isEmpty(mobile.text.toString())) {
                if (Outils.validate(this, username))
                    if (Outils.validate(this, mobile)) {
                        // The spinner is shown before the asynchronous query, and the listener's
                        // callbacks toggle it back.
                        setUpProgressVisibility()
                        isUserAvilableInFirebase()
                    }
            } else {
                callRegistrationActivity()
            }

        }
    }

    fun setUpProgressVisibility() {
        // GONE becomes VISIBLE; VISIBLE or INVISIBLE becomes GONE.
        this.progressBar.visibility = if (this.progressBar.visibility == View.GONE)
            View.VISIBLE
        else
            View.GONE

    }

    private fun callRegistrationActivity() {
        // This replaces the activity's own intent, so the extras and startActivity below go
        // through the intent property to the new registration intent.
        this.setIntent(Intent(this, RegistrationActivity::class.java))

        if (!TextUtils.isEmpty(username.text)) {
            intent.putExtra("USERNAME", username.text.toString())
        }
        if (!TextUtils.isEmpty(mobile.text)) {
            intent.putExtra("MOBILE", mobile.text.toString())
        }

        startActivity(intent)
        // finish keeps the login screen off the back stack.
        finish()
    }

    private fun callMainActivity() {
        // This second toggle hides the spinner that was shown when the button was clicked.
        setUpProgressVisibility()
        preferenceEdit.putString(Outils.EMAIL_ID, username.text.toString())
        preferenceEdit.putString(Outils.MOBILE, mobile.text.toString())
        // commit writes synchronously, so the values are stored before MainActivity is started.
        preferenceEdit.commit()
        this.setIntent(Intent(this, MainActivity::class.java))
        startActivity(intent)
        finish()
    }

    private fun isUserAvilableInFirebase() {

        listener = object : ValueEventListener {

            override fun onDataChange(snapshot: DataSnapshot) {
                if (snapshot.exists()) {
                    val register = snapshot.getValue(Register::class.java)
                    if (!register!!.email.equals(username.text.toString(), true)) {
                        setUpProgressVisibility()
                        Outils.showSnackbar(username.rootView, "Email ID " + getString(R.string.is_not_valid))
                        return
                    }
                    // The admin flag is stored only after the email has matched.
                    preferenceEdit.putBoolean(Outils.IS_ADMIN, register.isAdmin).commit()
                    callMainActivity()
                } else {
                    callRegistrationActivity()
                }
            }

            override fun onCancelled(error: DatabaseError) {
                setUpProgressVisibility()
                Outils.showSnackbar(username.rootView, error.message)
            }
        }

        // The raw mobile text is the child key, and a single-value listener fires once and is then
        // removed.
        database.child(Outils.USER).child(mobile.text.toString()).addListenerForSingleValueEvent(listener)
    }
}
