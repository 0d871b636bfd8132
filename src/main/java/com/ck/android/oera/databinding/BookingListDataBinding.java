/*
 * Base binding type for the fragment_bookinglist layout. It holds nine TextView references
 * supplied by a subclass constructor and the Register bound to them, and offers static inflate and
 * bind factories. The inflate and bind overloads without a component forward to overloads that
 * pass DataBindingUtil's default component. Inflation goes through ViewDataBinding.inflateInternal
 * with the fragment_bookinglist layout. setRegister is left to the subclass, which stores the
 * value and schedules a rebind.
 */
package com.ck.android.oera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ck.android.oera.R;
import com.ck.android.oera.prelogin.Register;

public abstract class BookingListDataBinding extends ViewDataBinding {
  @NonNull
  public final TextView textAddress;

  @NonNull
  public final TextView textBookingDate;

  @NonNull
  public final TextView textLocation;

  @NonNull
  public final TextView textMob;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textPin;

  @NonNull
  public final TextView textPlastic;

  @NonNull
  public final TextView textRoute;

  @NonNull
  public final TextView textWest;

  /**
   * Read by getRegister and the subclass's executeBindings; it is null until setRegister runs.
   */
  @Bindable
  protected Register mRegister;

  protected BookingListDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textAddress, TextView textBookingDate, TextView textLocation, TextView textMob,
      TextView textName, TextView textPin, TextView textPlastic, TextView textRoute,
      TextView textWest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textAddress = textAddress;
    this.textBookingDate = textBookingDate;
    this.textLocation = textLocation;
    this.textMob = textMob;
    this.textName = textName;
    this.textPin = textPin;
    this.textPlastic = textPlastic;
    this.textRoute = textRoute;
    this.textWest = textWest;
  }

  public abstract void setRegister(@Nullable Register register);

  @Nullable
  public Register getRegister() {
    return mRegister;
  }

  @NonNull
  public static BookingListDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookingListDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; the binding is returned either
    // way.
    return ViewDataBinding.<BookingListDataBinding>inflateInternal(inflater, R.layout.fragment_bookinglist, root, attachToRoot, component);
  }

  @NonNull
  public static BookingListDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookingListDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent supplies layout params.
    return ViewDataBinding.<BookingListDataBinding>inflateInternal(inflater, R.layout.fragment_bookinglist, null, false, component);
  }

  @NonNull
  public static BookingListDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookingListDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The fragment_bookinglist id makes the mapper build a BookingListDataBindingImpl, which is
    // cast back to this type. A view with a missing or different tag throws inside the mapper.
    return (BookingListDataBinding)bind(component, view, R.layout.fragment_bookinglist);
  }
}
