/*
 * Shows a splash screen for a fixed delay, then opens LoginActivity and finishes itself. While it
 * waits, it signs in anonymously with Firebase Auth if no user is signed in, and asks the
 * application to set up its connection-status snackbar. The delayed hand-off runs on a Handler and
 * is cancelled in onDestroy, so it cannot start login after the activity is gone.
 */
package com.ck.android.oera

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import com.ck.android.oera.prelogin.LoginActivity
import com.ck.android.oera.utils.MyApplication
import com.ck.android.oera.utils.Outils
import com.google.firebase.auth.FirebaseAuth

class SplashScreenActivity : AppCompatActivity() {
    private lateinit var mAuth: FirebaseAuth
    /**
     * Splash delay in milliseconds, so login opens about five seconds after onCreate posts the
     * runnable.
     */
    private val mMaxDelay = 5000

    internal var mSplashHandler = Handler()
    internal var mSplashRunnable: Runnable = object : Runnable {
        override fun run() {
            val mainIntent = Intent(this@SplashScreenActivity, LoginActivity::class.java)
            this@SplashScreenActivity.startActivity(mainIntent)
            this@SplashScreenActivity.finish()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Outils.hideNavBar(this)
        setContentView(R.layout.activity_splash_screen)
        mAuth = FirebaseAuth.getInstance();
        (application as MyApplication).configureConnectionStatusSnackbar()
        mSplashHandler.removeCallbacks(mSplashRunnable)
        mSplashHandler.postDelayed(mSplashRunnable, mMaxDelay.toLong())
    }

    override fun onDestroy() {
        mSplashHandler.removeCallbacks(mSplashRunnable)
        super.onDestroy()
    }

    override fun onStart() {
        if (mAuth.getCurrentUser() == null) {
            signInAnonymously()
        }
        super.onStart()
    }

    private fun signInAnonymously() {
        // Success needs no action, and failure is only logged. The timed hand-off to login happens
        // either way, since it does not wait for this result.
        mAuth.signInAnonymously().addOnSuccessListener(this) { }
            .addOnFailureListener(this) { exception ->
                Outils.showLog("SplashScreenActivity", "signInAnonymously:FAILURE$exception")
            }
    }
}
