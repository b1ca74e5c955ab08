/*
 * Registers the order-detail transformer interfaces with Toothpick, so that injection sites ask
 * for an interface and receive the one implementation class mapped to it. Every binding is marked
 * singleton. A scope that installs this module therefore creates each implementation once and
 * gives that same instance to every consumer in the scope. The money and product-quantity bindings
 * take their interface and implementation from the shopping cart package, so this module also
 * supplies them to the order detail scope.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.di

import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.AddressToStringTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.AddressToStringTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.OrderInfoToComponentUiListTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.OrderInfoToComponentUiListTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.OrderInfoToShippingInfoTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.OrderInfoToShippingInfoTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.PaymentMethodToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.PaymentMethodToUiTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.QrToEncryptedSign
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.QrToEncryptedSignTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.MoneyToTextTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.MoneyToTextTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.ProductQuantityToStringTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.ProductQuantityToStringTransformerImpl
import toothpick.config.Module

class OrderDetailPresentationModule : Module() {

    /**
     * The order of these bindings does not matter. Each implementation's own constructor
     * dependencies must be resolvable from the scope that installs this module or from one of its
     * parent scopes.
     */
    init {
        bind(ProductQuantityToStringTransformer::class.java)
            .to(ProductQuantityToStringTransformerImpl::class.java)
            .singleton()

        bind(OrderInfoToComponentUiListTransformer::class.java)
            .to(OrderInfoToComponentUiListTransformerImpl::class.java)
            .singleton()

        bind(PaymentMethodToUiTransformer::class.java)
            .to(PaymentMethodToUiTransformerImpl::class.java)
            .singleton()

        bind(OrderInfoToShippingInfoTransformer::class.java)
            .to(OrderInfoToShippingInfoTransformerImpl::class.java)
            .singleton()

        bind(MoneyToTextTransformer::class.java)
            .to(MoneyToTextTransformerImpl::class.java)
            .singleton()

        bind(AddressToStringTransformer::class.java)
            .to(AddressToStringTransformerImpl::class.java)
            .singleton()

        bind(QrToEncryptedSign::class.java)
            .to(QrToEncryptedSignTransformerImpl::class.java)
            .singleton()
    }
}
