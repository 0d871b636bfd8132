package com.ck.android.oera.ui.plastic;

public class Zone {


    public String z_name;
    public String z_pin;
    public String z_route;

    /**
     * Fields absent in the database keep these empty strings instead of null.
     */
    public Zone() {
        // Default constructor required for calls to DataSnapshot.getValue(Zone.class)
        z_name = "";
        z_pin = "";
        z_route = "";

    }

}
