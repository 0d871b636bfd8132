package com.ck.android.oera.utils

import com.google.firebase.database.FirebaseDatabase

class FirebaseUtils {

    var LOGIN = "LOGIN"

    // Logging is disabled; calls are accepted and ignored.
    fun showLog(TAG:String,message:String){
    }

    /**
     * Returns the default app's shared instance; throws if Firebase isn't initialized.
     */
    fun getFirebaseDatabase(): FirebaseDatabase {
        return FirebaseDatabase.getInstance()
    }
}
