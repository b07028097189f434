/*
 * Builds the one binding mapper handed to data binding by stacking one mapper per feature package
 * into a MergedDataBinderMapper. Lookups by layout id or tag then go through the merged mapper,
 * which consults the mappers registered here. Each package's layouts are therefore reached through
 * that package's own mapper.
 */
package androidx.databinding;

/**
 * The app's mapper, which DataBindingUtil creates by this name. It merges the mappers of the modules
 * that have bindings; each package's mapper is added here as that package comes into the build.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Package-private, so only code inside androidx.databinding can create it; all registration
   * happens in this constructor.
   */
  DataBinderMapperImpl() {
    // Each of the 23 calls below registers one package's mapper with the merged mapper.
    addMapper(new com.belromex.login.DataBinderMapperImpl());
    addMapper(new com.belromex.moduleweb.DataBinderMapperImpl());
    addMapper(new com.belromex.shome.DataBinderMapperImpl());
    addMapper(new com.belromex.slaunchproduct.DataBinderMapperImpl());
    addMapper(new com.belromex.smanagerproduct.DataBinderMapperImpl());
    addMapper(new com.belromex.neworder.DataBinderMapperImpl());
    addMapper(new com.belromex.sstoremanager.DataBinderMapperImpl());
    addMapper(new com.belromex.im.DataBinderMapperImpl());
    addMapper(new com.belromex.steammanager.DataBinderMapperImpl());
    addMapper(new com.belromex.ssalemanager.DataBinderMapperImpl());
    addMapper(new com.belromex.modulesliveanchor.DataBinderMapperImpl());
    addMapper(new com.belromex.scirclemanager.DataBinderMapperImpl());
    addMapper(new com.belromex.bcircle.DataBinderMapperImpl());
    addMapper(new com.belromex.scustommananger.DataBinderMapperImpl());
    addMapper(new com.belromex.store.DataBinderMapperImpl());
    addMapper(new com.belromex.sprofile.DataBinderMapperImpl());
    addMapper(new com.belromex.modulefeedback.DataBinderMapperImpl());
    addMapper(new com.belromex.productdetail.DataBinderMapperImpl());
    addMapper(new com.belromex.materialdetail.DataBinderMapperImpl());
    addMapper(new com.belromex.cgoods.DataBinderMapperImpl());
    addMapper(new com.belromex.search.DataBinderMapperImpl());
    addMapper(new com.belromex.smaterialmarket.DataBinderMapperImpl());
    addMapper(new com.belromex.smaterialproductkind.DataBinderMapperImpl());
  }
}
