package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name; an Android build generates it. It hands layouts to the
 * app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Without this mapper, DataBindingUtil finds no binding class for the app's own layouts.
    addMapper(new com.selvarix.mtx.DataBinderMapperImpl());
  }
}
