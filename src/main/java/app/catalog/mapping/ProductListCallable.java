/*
 * Defers turning product list parameters into a products request until the Callable runs. Kinds 0
 * and 1 both go through toProductsRequest. Any other kind returns the params object unchanged.
 */
package app.catalog.mapping;

import java.util.concurrent.Callable;

import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductListParams;
import ru.ralvodex.friendsclub.repository.datamappers.catalog.ProductListRequestMapperKt;

public final class ProductListCallable implements Callable
{
    public final int kind;
    public final ProductListParams params;

    public ProductListCallable(int kind, ProductListParams params) {
        this.kind = kind;
        this.params = params;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            default: {
                return this.params;
            }
            case 1: {
                return ProductListRequestMapperKt.toProductsRequest(this.params);
            }
            case 0: {
                return ProductListRequestMapperKt.toProductsRequest(this.params);
            }
        }
    }
}
