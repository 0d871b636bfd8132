/*
 * Integer ids for the bindable properties: 0 for all properties, 1 for register.
 */
package com.ck.android.oera;

public class BR {
  public static final int _all = 0;

  public static final int register = 1;
}
