package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates, as the binding compiler would write it: it merges the
 * app's mapper, which brings the base adapters' mapper along.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ck.android.oera.DataBinderMapperImpl());
  }
}
