package go.shoppingcart.list.itemview

import com.airbnb.epoxy.ModelCollector

/*
 * The Kotlin model builders that Epoxy generates for the models of this package: each adds a new
 * model, set up by the initializer, to the collector.
 */

inline fun ModelCollector.goShoppingCartInfoModelView(modelInitializer: GoShoppingCartInfoModelViewModel_.() -> Unit) {
    add(
        GoShoppingCartInfoModelViewModel_().apply {
            modelInitializer()
        }
    )
}
