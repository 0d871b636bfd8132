/*
 * Concrete binding for fragment_bookinglist that copies fields of a Register into eight of its
 * nine TextViews. The constructor maps the view tree into a ten-slot array, hands the slots to the
 * base class, clears their tags and calls invalidateAll. setRegister and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock, reads the Register's getters and writes the strings to the views. With a null
 * Register every bound text is set to null.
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

public class BookingListDataBindingImpl extends BookingListDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only text_plastic is located by id, in slot 9; mapBindings fills the other slots from the
    // view tree, with slot 0 holding the root LinearLayout.
    sViewsWithIds.put(R.id.text_plastic, 9);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Bit 0x1 marks a changed register and 0x2 a full invalidate. The starting value of -1 is
   * overwritten by invalidateAll in the constructor.
   */
  private long mDirtyFlags = -1L;
  public BookingListDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A slot count of 10 covers indices 0 through 9, all read by the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private BookingListDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 observed local fields, which matches onFieldChange always returning false.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Tags are cleared on the views found through the tree; textPlastic, found by id, is left as
    // it is.
    this.textAddress.setTag(null);
    this.textBookingDate.setTag(null);
    this.textLocation.setTag(null);
    this.textMob.setTag(null);
    this.textName.setTag(null);
    this.textPin.setTag(null);
    this.textRoute.setTag(null);
    this.textWest.setTag(null);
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
      // Example: with BR.register = 1, setVariable(1, r) calls setRegister(r) and returns true.
      // Other ids return false and change nothing, and a non-Register value throws
      // ClassCastException.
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
        // The OR keeps any pending 0x2 bit, so a set after invalidateAll still leads to a full
        // pass.
        mDirtyFlags |= 0x1L;
    }
    // Notifies property listeners on this binding before scheduling the rebind.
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
      // The flags are read and zeroed in one locked step. A setRegister that arrives during
      // binding therefore sets a fresh bit and schedules another pass instead of being erased.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String registerZName = null;
    java.lang.String registerBookingDate = null;
    java.lang.String registerAddress = null;
    long registerBDate = 0;
    java.lang.String registerMob = null;
    java.lang.String registerZPin = null;
    java.lang.String registerZRoute = null;
    java.lang.String registerName = null;
    com.ck.android.oera.prelogin.Register register = mRegister;
    java.lang.String registerWWeight = null;

    // Either bit triggers the reads; e.g. after invalidateAll the flags are 0x2, and 0x2 & 0x3 =
    // 2, which is nonzero.
    if ((dirtyFlags & 0x3L) != 0) {



                if (register != null) {
                  // read register.z_name
                  registerZName = register.getZ_name();
                  // read register.b_date
                  registerBDate = register.getB_date();
                  // read register.address
                  registerAddress = register.getAddress();
                  // read register.mob
                  registerMob = register.getMob();
                  // read register.z_pin
                  registerZPin = register.getZ_pin();
                  // read register.z_route
                  registerZRoute = register.getZ_route();
                  // read register.name
                  registerName = register.getName();
                  // read register.w_weight
                  registerWWeight = register.getW_weight();
                }


                // The date text is derived from registerBDate, so this step must stay after the
                // block that reads b_date.
                if (register != null) {
                  // read register.getInitiatedDateFromLong(b_date)
                  registerBookingDate = register.getInitiatedDateFromLong(registerBDate);
                }
    }
    // Pairings to note: textLocation shows z_name and textWest shows w_weight, while textPlastic
    // receives no value.
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textAddress, registerAddress);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textBookingDate, registerBookingDate);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLocation, registerZName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textMob, registerMob);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textName, registerName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textPin, registerZPin);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textRoute, registerZRoute);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textWest, registerWWeight);
    }
  }
}
