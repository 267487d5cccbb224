package androidx.databinding;

/**
 * The root mapper that DataBindingUtil creates, which the data-binding compiler writes into every
 * app: it hands each layout to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.lanrono.blinkandroid.DataBinderMapperImpl());
  }
}
