/*
 * Concrete binding for fragment_book_plastic that fills address, contact and route fields from a
 * Register. The constructor maps the view tree into a seventeen-slot array, hands the slots to the
 * base class, clears their tags and calls invalidateAll. setRegister and invalidateAll record
 * dirty bits and request a rebind. executeBindings takes and clears those bits under the object
 * lock, reads ten Register getters and writes the results to ten views. The six views found by id
 * (button, weight field, progress bar, two text views and the input layout) receive no values.
 */
package com.ck.android.oera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ck.android.oera.BR;
import com.ck.android.oera.R;
import com.ck.android.oera.prelogin.Register;

public class WestBookDataBindingImpl extends WestBookDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.textView, 11);
    sViewsWithIds.put(R.id.textView2, 12);
    sViewsWithIds.put(R.id.txt_ip_name, 13);
    sViewsWithIds.put(R.id.edit_weight, 14);
    sViewsWithIds.put(R.id.button_done, 15);
    // These ids map to slots 11 through 16. mapBindings fills slots 0 through 10 from the view
    // tree, with slot 0 holding the root FrameLayout.
    sViewsWithIds.put(R.id.loading, 16);
  }
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  /**
   * Bit 0x1 marks a changed register and 0x2 a full invalidate. The starting value of -1 is
   * overwritten by invalidateAll in the constructor.
   */
  private long mDirtyFlags = -1L;
  public WestBookDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A slot count of 17 covers indices 0 through 16, all read by the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private WestBookDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order. For example,
    // editEmail takes slot 3 and editName takes slot 2, so each cast must stay paired with its
    // parameter.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[15]
        , (android.widget.EditText) bindings[5]
        , (android.widget.EditText) bindings[6]
        , (android.widget.EditText) bindings[7]
        , (android.widget.EditText) bindings[8]
        , (android.widget.EditText) bindings[9]
        , (android.widget.EditText) bindings[10]
        , (android.widget.EditText) bindings[3]
        , (android.widget.EditText) bindings[2]
        , (android.widget.EditText) bindings[4]
        , (android.widget.EditText) bindings[14]
        , (android.widget.ProgressBar) bindings[16]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (com.google.android.material.textfield.TextInputLayout) bindings[13]
        );
    // Tags are cleared only on views found through the tree; the six views located by id are left
    // as they are.
    this.editAddress1.setTag(null);
    this.editAddress2.setTag(null);
    this.editAddress3.setTag(null);
    this.editAddress4.setTag(null);
    this.editAddress5.setTag(null);
    this.editAddress6.setTag(null);
    this.editEmail.setTag(null);
    this.editName.setTag(null);
    this.editPhone.setTag(null);
    // The root FrameLayout has no base-class field, so it is assigned here, after the base
    // constructor returns.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.textRoute.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment, not an OR, so a pending 0x1 bit is dropped. 0x2 alone still
        // passes the 0x3 mask in executeBindings.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Example: with BR.register = 1, setVariable(1, r) binds r and returns true. Other ids
      // return false, and a non-Register value throws ClassCastException.
      if (BR.register == variableId) {
        	setRegister((Register) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setRegister(@Nullable Register register) {
    this.mRegister = register;
    synchronized(this) {
        // The OR preserves a pending 0x2 bit, so an earlier invalidate is not lost.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.register);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are taken and zeroed in one locked step. A concurrent setRegister then sets a
      // new bit and schedules another pass instead of being erased.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String registerSocName = null;
    java.lang.String registerEmail = null;
    java.lang.String registerRoad = null;
    java.lang.String registerMob = null;
    java.lang.String registerPin = null;
    java.lang.String registerZRoute = null;
    java.lang.String registerName = null;
    java.lang.String registerLandmark = null;
    com.ck.android.oera.prelogin.Register register = mRegister;
    java.lang.String registerCity = null;
    java.lang.String registerArea = null;

    // Any dirty bit reads every field; nothing is tracked per field, so one change rewrites all
    // ten views.
    if ((dirtyFlags & 0x3L) != 0) {



                // A null register leaves every string null, so each bound view is given null text.
                if (register != null) {
                  // read register.socName
                  registerSocName = register.getSocName();
                  // read register.road
                  registerRoad = register.getRoad();
                  // read register.landmark
                  registerLandmark = register.getLandmark();
                  // read register.mob
                  registerMob = register.getMob();
                  // read register.email
                  registerEmail = register.getEmail();
                  // read register.area
                  registerArea = register.getArea();
                  // read register.z_route
                  registerZRoute = register.getZ_route();
                  // read register.name
                  registerName = register.getName();
                  // read register.pin
                  registerPin = register.getPin();
                  // read register.city
                  registerCity = register.getCity();
                }
    }
    // editWeight is not written here; textRoute takes z_route, and the contact fields take email,
    // name and mob.
    if ((dirtyFlags & 0x3L) != 0) {

      // editAddress1 to editAddress6 take socName, area, road, landmark, city and pin, in that
      // order.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editAddress1, registerSocName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editAddress2, registerArea);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editAddress3, registerRoad);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editAddress4, registerLandmark);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editAddress5, registerCity);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editAddress6, registerPin);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editEmail, registerEmail);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editName, registerName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editPhone, registerMob);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textRoute, registerZRoute);
    }
  }
}
