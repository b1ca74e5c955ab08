/*
 * Configures the Toothpick module for shipping by pulling in the delivery, shopping cart and
 * cart-update repository bindings, then binding ShippingModel to ShippingModelImpl.
 */
package ru.ralvodex.friendsclub.domain.shop.shipping.di

import toothpick.config.Module
import ru.ralvodex.friendsclub.domain.shop.shipping.ShippingModel
import ru.ralvodex.friendsclub.domain.shop.shipping.ShippingModelImpl
import ru.ralvodex.friendsclub.repository.shop.di.RepositoriesDeliveryBindings
import ru.ralvodex.friendsclub.repository.shop.di.RepositoriesShoppingCartBindings
import ru.ralvodex.friendsclub.repository.shop.di.RepositoriesShoppingCartUpdateBindings

class ShippingModule : Module() {
  init {
    RepositoriesDeliveryBindings.bindInto(this)
    RepositoriesShoppingCartBindings.bindInto(this)
    RepositoriesShoppingCartUpdateBindings.bindInto(this)

    // singleton() keeps one ShippingModelImpl for each scope that installs this module.
    bind(ShippingModel::class.java).to(ShippingModelImpl::class.java).singleton()
  }
}
