/*
 * Declares an empty public class with no fields or methods.
 */
package com.ck.android.oera;

public class DataBindingInfo {
}
