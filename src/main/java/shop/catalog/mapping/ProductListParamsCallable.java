/*
 * Callable that builds ProductListParams for a category from the filters and sorting inside a
 * ProductListWithCategories, with ids left null. Variant 0 converts filters through the model cast
 * to SparGoCatalogModelImpl. Any other variant uses ProductListModelImpl's companion and copies
 * the result into an ArrayList.
 */
package shop.catalog.mapping;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import ru.ralvodex.base.domain.core.model.ReactiveModel;
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductListParams;
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductListWithCategories;
import ru.ralvodex.friendsclub.domain.entities.catalog.products.sorting.Sorting;
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModelImpl;
import ru.ralvodex.friendsclub.domain.shop.product.list.ProductListModelImpl;

public final class ProductListParamsCallable implements Callable<ProductListParams> {

    public final int variant;
    public final ReactiveModel model;
    public final int categoryId;
    /**
     * Must be non-null: call() reads both its filters and its sorting.
     */
    public final ProductListWithCategories categories;

    public ProductListParamsCallable(int categoryId, ReactiveModel model, ProductListWithCategories categories, int variant) {
        this.variant = variant;
        this.model = model;
        this.categoryId = categoryId;
        this.categories = categories;
    }

    @Override
    public ProductListParams call() {
        ArrayList filters;
        switch (variant) {
            case 0:
                // Fails with ClassCastException if model is not a SparGoCatalogModelImpl.
                filters = ((SparGoCatalogModelImpl) model).toFilterParams(categories.getFilters());
                break;
            default:
                filters = new ArrayList(ProductListModelImpl.Companion.toFilterParams(categories.getFilters()));
                break;
        }
        // Sorting is read after the filter conversion, and a null sorting gives a null selected
        // id.
        Sorting sorting = categories.getSorting();
        // categoryId comes from the constructor, not from categories.
        return new ProductListParams(categoryId, null, filters, sorting != null ? sorting.getSelectedId() : null);
    }
}
