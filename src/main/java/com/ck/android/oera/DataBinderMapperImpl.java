/*
 * Resolves layout resource ids and tag strings to binding classes for the two layouts handled
 * here. getDataBinder translates a layout id through INTERNAL_LAYOUT_ID_LOOKUP to a local
 * constant, checks the root view's tag, then builds WestBookDataBindingImpl or
 * BookingListDataBindingImpl. getLayoutId and convertBrIdToString are reverse lookups backed by
 * nested holder classes, which Java initializes on first use. collectDependencies adds the
 * base-adapters mapper from the data binding library.
 */
package com.ck.android.oera;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ck.android.oera.databinding.BookingListDataBindingImpl;
import com.ck.android.oera.databinding.WestBookDataBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTBOOKPLASTIC = 1;

  private static final int LAYOUT_FRAGMENTBOOKINGLIST = 2;

  /**
   * Maps R.layout ids to the local constants 1 and 2. SparseIntArray.get returns 0 for any other
   * id, and the > 0 checks treat that as a layout not handled here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_book_plastic, LAYOUT_FRAGMENTBOOKPLASTIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bookinglist, LAYOUT_FRAGMENTBOOKINGLIST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Example: fragment_bookinglist maps to 2, and a root tagged "layout/fragment_bookinglist_0"
    // yields a BookingListDataBindingImpl. Any other tag throws IllegalArgumentException, and a
    // missing tag throws RuntimeException before the switch.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTBOOKPLASTIC: {
          if ("layout/fragment_book_plastic_0".equals(tag)) {
            return new WestBookDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_book_plastic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOOKINGLIST: {
          if ("layout/fragment_bookinglist_0".equals(tag)) {
            return new BookingListDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bookinglist is invalid. Received: " + tag);
        }
      }
    }
    // Layout ids absent from the lookup table fall through to null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag, or a tag missing from the map, gives 0, the same value used for an unknown
    // layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Looks up the property name for a BR id, e.g. 1 gives "register". SparseArray.get returns
    // null for an id with no entry.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.register, "register");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/fragment_book_plastic_0", com.ck.android.oera.R.layout.fragment_book_plastic);
      sKeys.put("layout/fragment_bookinglist_0", com.ck.android.oera.R.layout.fragment_bookinglist);
    }
  }
}
