package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates by this name; Android's build normally generates it.
 * It hands every layout on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.garvevik.kanjidictionary.DataBinderMapperImpl());
  }
}
