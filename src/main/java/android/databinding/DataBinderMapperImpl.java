package android.databinding;

/** The mapper that DataBindingUtil creates in its static initialiser; it hands over to the app's. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.jaltatia.decosmart.DataBinderMapperImpl());
    }
}
