/*
 * Plain data holder that is filled from a user record by snapshot.getValue, so it keeps a
 * no-argument constructor and mutable properties with defaults. @JvmField makes isAdmin a public
 * field under that exact name rather than an is-prefixed getter.
 */
package com.ck.android.oera.prelogin

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class Register {

    var name: String = ""
    var address: String = ""
    var road: String = ""
    var area: String = ""
    var socName: String = ""
    var landmark: String = ""
    var city: String = ""
    var pin: String = ""
    var email: String = ""
    var mob: String = ""
    var z_route: String = ""
    var w_weight: String = ""
    var z_name: String = ""
    var z_pin:String =""
    var b_date: Long = 0
    @JvmField
    var isAdmin: Boolean = false

    constructor()
    constructor(email: String, mob: String) {
        this.email = email
        this.mob = mob
    }

    /**
     * Formats epoch milliseconds in the default time zone; for example, 0 in UTC gives "01/01/1970
     * 12:00:00 AM". Any exception leaves the empty string as the result.
     */
    fun getInitiatedDateFromLong(serverTimestamp: Long): String {
        var lastDate = ""
        val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy hh:mm:ss a", Locale.US)
        val cal = Calendar.getInstance()
        try {
            cal.timeInMillis = serverTimestamp
            lastDate = simpleDateFormat.format(cal.time)

        } catch (e: Exception) {
        }
        return lastDate
    }
}
