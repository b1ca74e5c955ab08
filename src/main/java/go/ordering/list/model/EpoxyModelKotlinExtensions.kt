/*
 * Builds the view models of the ordering list inside an Epoxy controller's model-building code.
 * Every call adds exactly one model, so models appear in the collector in the same order as the
 * calls.
 */
package go.ordering.list.model

import com.airbnb.epoxy.ModelCollector

/*
 * The Kotlin model builders that Epoxy generates for the models of this package: each adds a new
 * model, set up by the initializer, to the collector.
 */

internal inline fun ModelCollector.orderCreationAddressModelView(modelInitializer: OrderCreationAddressModelViewModel_.() -> Unit) {
    add(
        OrderCreationAddressModelViewModel_().apply {
            // The initializer runs before add, so any id and attributes it sets are already in
            // place when the collector receives the model.
            modelInitializer()
        }
    )
}

/**
 * This builder is public, unlike the address builder above, which is visible only inside its
 * module.
 */
inline fun ModelCollector.orderCreationSelectableElementModelView(modelInitializer: OrderCreationSelectableElementModelViewModel_.() -> Unit) {
    add(
        OrderCreationSelectableElementModelViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.orderCreationPackageModelView(modelInitializer: OrderCreationPackageModelViewModel_.() -> Unit) {
    add(
        OrderCreationPackageModelViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.goCommentInputView(modelInitializer: GoCommentInputViewModel_.() -> Unit) {
    add(
        GoCommentInputViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.goShoppingCartInfoPlaceholderModelView(modelInitializer: GoShoppingCartInfoPlaceholderModelViewModel_.() -> Unit) {
    add(
        GoShoppingCartInfoPlaceholderModelViewModel_().apply {
            modelInitializer()
        }
    )
}
