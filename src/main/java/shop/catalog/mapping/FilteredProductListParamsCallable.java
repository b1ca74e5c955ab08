/*
 * Callable that assembles ProductListParams from a category id, an id list, an optional filter
 * list and an optional sorting. The variant picks which model converts the filters into request
 * parameters; all other fields pass through as given.
 */
package shop.catalog.mapping;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ru.ralvodex.base.domain.core.model.ReactiveModel;
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductListParams;
import ru.ralvodex.friendsclub.domain.entities.catalog.products.sorting.Sorting;
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModelImpl;
import ru.ralvodex.friendsclub.domain.shop.product.list.ProductListModelImpl;

public final class FilteredProductListParamsCallable implements Callable<ProductListParams> {

    /**
     * 0 selects the SparGoCatalogModelImpl conversion; any other value uses ProductListModelImpl's
     * companion and never reads model.
     */
    public final int variant;
    public final ReactiveModel model;
    public final int categoryId;
    public final List ids;
    public final List filters;
    public final Sorting sorting;

    public FilteredProductListParamsCallable(int categoryId, List ids, List filters, ReactiveModel model, Sorting sorting, int variant) {
        this.variant = variant;
        this.model = model;
        this.categoryId = categoryId;
        this.ids = ids;
        this.filters = filters;
        this.sorting = sorting;
    }

    @Override
    public ProductListParams call() {
        // Stays null when the filter list is null, so the params then carry null filters rather
        // than an empty list.
        ArrayList filters = null;
        List list = this.filters;
        switch (variant) {
            case 0:
                if (list != null) {
                    // Requires model to be a SparGoCatalogModelImpl; any other ReactiveModel fails
                    // here with ClassCastException.
                    filters = ((SparGoCatalogModelImpl) model).toFilterParams(list);
                }
                break;
            default:
                if (list != null) {
                    // The companion's result is copied into a new ArrayList, the type of this
                    // local.
                    filters = new ArrayList(ProductListModelImpl.Companion.toFilterParams(list));
                }
                break;
        }
        Sorting sorting = this.sorting;
        // A null sorting yields a null selected id; ids passes through unchanged and may be null.
        return new ProductListParams(categoryId, ids, filters, sorting != null ? sorting.getSelectedId() : null);
    }
}
