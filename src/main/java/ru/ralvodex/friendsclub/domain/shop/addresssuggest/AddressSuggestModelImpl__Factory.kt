/*
 * Creates AddressSuggestModelImpl for Toothpick by resolving its three constructor arguments from
 * the scope it is given: the HouseZone under the HouseZoneQualifier name, then AppSchedulers and
 * DeliveryRepository. Every annotation flag returns false, so the factory adds no scoping or
 * singleton behaviour of its own.
 */
package ru.ralvodex.friendsclub.domain.shop.addresssuggest

import toothpick.Factory
import toothpick.Scope

class AddressSuggestModelImpl__Factory : Factory<AddressSuggestModelImpl> {

  override fun createInstance(scope: Scope): AddressSuggestModelImpl {
    val param1: ru.ralvodex.friendsclub.domain.entities.shoppingcart.HouseZone
    val targetScope = getTargetScope(scope)
    // The name string must equal the qualifier's full class name, because AddressSuggestModule
    // binds HouseZone withName(HouseZoneQualifier::class.java); if the two differ, this lookup
    // will not find that binding.
    param1 = targetScope.getInstance(ru.ralvodex.friendsclub.domain.entities.shoppingcart.HouseZone::class.java, "ru.ralvodex.friendsclub.domain.shop.addresssuggest.di.HouseZoneQualifier")
    val param2: ru.ralvodex.base.core.util.AppSchedulers
    param2 = targetScope.getInstance(ru.ralvodex.base.core.util.AppSchedulers::class.java)
    val param3: ru.ralvodex.friendsclub.repository.shop.DeliveryRepository
    param3 = targetScope.getInstance(ru.ralvodex.friendsclub.repository.shop.DeliveryRepository::class.java)
    return AddressSuggestModelImpl(param1, param2, param3)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
