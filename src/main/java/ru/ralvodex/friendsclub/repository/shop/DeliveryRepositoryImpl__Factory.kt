/*
 * Toothpick factory that builds DeliveryRepositoryImpl from the passed scope, resolving the api
 * under the Online name and the cart data source by class, in constructor order.
 */
package ru.ralvodex.friendsclub.repository.shop

import toothpick.Factory
import toothpick.Scope

class DeliveryRepositoryImpl__Factory : Factory<ru.ralvodex.friendsclub.repository.shop.DeliveryRepositoryImpl> {
    override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.repository.shop.DeliveryRepositoryImpl = getTargetScope(scope).run {
        // The Online name matches the constructor's @Named qualifier; the lookup uses class and
        // name together.
        val param1 = getInstance(ru.ralvodex.friendsclub.data.network.api.WestpowerApi::class.java, "Online")
        val param2 = getInstance(ru.ralvodex.friendsclub.repository.datamappers.datasource.ShoppingCartDataSource::class.java)
        ru.ralvodex.friendsclub.repository.shop.DeliveryRepositoryImpl(param1, param2)
    }
    /**
     * The passed scope is used unchanged, so both dependencies come from the scope that requests
     * the instance.
     */
    override fun getTargetScope(scope: Scope) = scope
    override fun hasReleasableAnnotation() = false
    override fun hasScopeAnnotation() = false
    override fun hasSingletonAnnotation() = false
    override fun hasProvidesSingletonAnnotation() = false
    override fun hasProvidesReleasableAnnotation() = false
}
