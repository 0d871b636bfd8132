/*
 * Base binding type for the fragment_book_plastic layout. It holds sixteen view references passed
 * in by the subclass constructor (a button, ten edit fields, a progress bar, three text views and
 * a TextInputLayout), plus the bound Register. The inflate and bind overloads without a component
 * forward to overloads that use DataBindingUtil's default component. Inflation goes through
 * ViewDataBinding.inflateInternal with fragment_book_plastic. bind uses the same layout id, which
 * DataBinderMapperImpl resolves to WestBookDataBindingImpl. setRegister is abstract so that the
 * subclass can record its dirty state when the value changes.
 */
package com.ck.android.oera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ck.android.oera.R;
import com.ck.android.oera.prelogin.Register;
import com.google.android.material.textfield.TextInputLayout;

public abstract class WestBookDataBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonDone;

  @NonNull
  public final EditText editAddress1;

  @NonNull
  public final EditText editAddress2;

  @NonNull
  public final EditText editAddress3;

  @NonNull
  public final EditText editAddress4;

  @NonNull
  public final EditText editAddress5;

  @NonNull
  public final EditText editAddress6;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final EditText editWeight;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView textRoute;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextInputLayout txtIpName;

  /**
   * Read by getRegister and the subclass's executeBindings; it is null until setRegister runs.
   */
  @Bindable
  protected Register mRegister;

  protected WestBookDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonDone, EditText editAddress1, EditText editAddress2, EditText editAddress3,
      EditText editAddress4, EditText editAddress5, EditText editAddress6, EditText editEmail,
      EditText editName, EditText editPhone, EditText editWeight, ProgressBar loading,
      TextView textRoute, TextView textView, TextView textView2, TextInputLayout txtIpName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDone = buttonDone;
    this.editAddress1 = editAddress1;
    this.editAddress2 = editAddress2;
    this.editAddress3 = editAddress3;
    this.editAddress4 = editAddress4;
    this.editAddress5 = editAddress5;
    this.editAddress6 = editAddress6;
    this.editEmail = editEmail;
    this.editName = editName;
    this.editPhone = editPhone;
    this.editWeight = editWeight;
    this.loading = loading;
    this.textRoute = textRoute;
    this.textView = textView;
    this.textView2 = textView2;
    this.txtIpName = txtIpName;
  }

  public abstract void setRegister(@Nullable Register register);

  @Nullable
  public Register getRegister() {
    return mRegister;
  }

  @NonNull
  public static WestBookDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WestBookDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the inflated tree is not added
    // to it.
    return ViewDataBinding.<WestBookDataBinding>inflateInternal(inflater, R.layout.fragment_book_plastic, root, attachToRoot, component);
  }

  @NonNull
  public static WestBookDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WestBookDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view's layout params come only from its own attributes.
    return ViewDataBinding.<WestBookDataBinding>inflateInternal(inflater, R.layout.fragment_book_plastic, null, false, component);
  }

  @NonNull
  public static WestBookDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WestBookDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper picks WestBookDataBindingImpl for fragment_book_plastic and the result is cast
    // back to this type. A view without the matching tag throws inside the mapper.
    return (WestBookDataBinding)bind(component, view, R.layout.fragment_book_plastic);
  }
}
