/*
 * Callable that turns a ProductFiltersAndSorting into ProductListParams. It takes category,
 * filters and sorting from that object and leaves ids null. Variant 0 converts the filters through
 * a SparGoCatalogModelImpl; any other variant uses ProductListModelImpl's companion.
 */
package shop.catalog.mapping;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import ru.ralvodex.base.domain.core.model.ReactiveModel;
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductFiltersAndSorting;
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductListParams;
import ru.ralvodex.friendsclub.domain.entities.catalog.products.sorting.Sorting;
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModelImpl;
import ru.ralvodex.friendsclub.domain.shop.product.list.ProductListModelImpl;

public final class ProductFiltersParamsCallable implements Callable<ProductListParams> {

    public final int variant;
    public final ReactiveModel model;
    public final ProductFiltersAndSorting filtersAndSorting;

    public ProductFiltersParamsCallable(ProductFiltersAndSorting filtersAndSorting, ReactiveModel model, int variant) {
        // filtersAndSorting must be non-null, because call() reads it without a check.
        this.variant = variant;
        this.model = model;
        this.filtersAndSorting = filtersAndSorting;
    }

    @Override
    public ProductListParams call() {
        Sorting sorting;
        switch (variant) {
            case 0:
                // Unlike the list-based callable, the filters are handed to toFilterParams without
                // a null check.
                sorting = filtersAndSorting.getSorting();
                // model is cast to SparGoCatalogModelImpl, so variant 0 needs that implementation
                // or throws ClassCastException. A null sorting gives a null selected id.
                return new ProductListParams(
                    filtersAndSorting.getCategoryId(),
                    null,
                    ((SparGoCatalogModelImpl) model).toFilterParams(filtersAndSorting.getFilters()),
                    sorting != null ? sorting.getSelectedId() : null
                );
            default:
                sorting = filtersAndSorting.getSorting();
                // model is not read here; the companion's result is copied into a new ArrayList
                // before it goes into the params.
                return new ProductListParams(
                    filtersAndSorting.getCategoryId(),
                    null,
                    new ArrayList(ProductListModelImpl.Companion.toFilterParams(filtersAndSorting.getFilters())),
                    sorting != null ? sorting.getSelectedId() : null
                );
        }
    }
}
