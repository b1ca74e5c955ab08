/*
 * Builds ShoppingCartRepositoryProvider instances for Toothpick by taking its two dependencies
 * from the requesting scope: the WestpowerApi registered under the name "Go" and the unnamed
 * ShoppingCartDataSource.
 */
package ru.ralvodex.friendsclub.repository.shop.di

import ru.ralvodex.friendsclub.data.network.api.WestpowerApi
import ru.ralvodex.friendsclub.repository.datamappers.datasource.ShoppingCartDataSource
import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory of [ru.ralvodex.friendsclub.repository.shop.di.GoRepositoriesShoppingCartBindings.ShoppingCartRepositoryProvider].
 */
class `GoRepositoriesShoppingCartBindings$ShoppingCartRepositoryProvider__Factory` : Factory<GoRepositoriesShoppingCartBindings.ShoppingCartRepositoryProvider> {

    /**
     * Returns the given scope unchanged, so the provider is created in whichever scope asks for it
     * rather than in a parent scope.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): GoRepositoriesShoppingCartBindings.ShoppingCartRepositoryProvider {
        val targetScope = getTargetScope(scope)
        // Arguments are fetched in constructor order; the name "Go" must match the @Named
        // qualifier on the westpowerApi parameter, while the data source is looked up with no
        // name.
        return GoRepositoriesShoppingCartBindings.ShoppingCartRepositoryProvider(
            targetScope.getInstance(WestpowerApi::class.java, "Go"),
            targetScope.getInstance(ShoppingCartDataSource::class.java))
    }

    /**
     * All five flags return false, so this factory marks the provider as neither singleton, scoped
     * nor releasable; any reuse is decided by the module binding.
     */
    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
