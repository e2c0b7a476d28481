package androidx.databinding;

/**
 * The mapper DataBindingUtil starts from: it joins the app's own mapper (and, through it, the
 * library's base adapters).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new io.velbetia.gamechanger.DataBinderMapperImpl());
  }
}
