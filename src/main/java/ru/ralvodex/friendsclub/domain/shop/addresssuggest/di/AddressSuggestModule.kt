/*
 * Toothpick module for the address suggest feature. It binds the given HouseZone under a name,
 * adds the delivery repository bindings, and binds AddressSuggestModel to AddressSuggestModelImpl
 * as a singleton in the installing scope.
 */
package ru.ralvodex.friendsclub.domain.shop.addresssuggest.di

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.HouseZone
import ru.ralvodex.friendsclub.domain.shop.addresssuggest.AddressSuggestModel
import ru.ralvodex.friendsclub.domain.shop.addresssuggest.AddressSuggestModelImpl
import ru.ralvodex.friendsclub.repository.shop.di.RepositoriesDeliveryBindings
import toothpick.config.Module

class AddressSuggestModule(
  houseZone: HouseZone
) : Module() {

  init {
    // The named binding is what the factory's qualified lookup reads; an unnamed HouseZone binding
    // would not satisfy it.
    bind(HouseZone::class.java)
      .withName(HouseZoneQualifier::class.java)
      .toInstance(houseZone)
    RepositoriesDeliveryBindings.bindInto(this)
    bind(AddressSuggestModel::class.java)
      .to(AddressSuggestModelImpl::class.java)
      .singleton()
  }
}
