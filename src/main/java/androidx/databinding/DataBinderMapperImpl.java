/*
 * Joins the app's generated binding mappers into the single mapper that layout lookups go through.
 */
package androidx.databinding;

/**
 * What the data-binding compiler generates for an app: the mapper DataBindingUtil loads, which hands
 * each layout to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new product.clicklabs.jugnoo.driver.DataBinderMapperImpl());
  }
}
