/*
 * Builds ShoppingCartRepositoryProvider instances for Toothpick from the requesting scope, using
 * the WestpowerApi named "Online" and the unnamed ShoppingCartDataSource as constructor arguments.
 */
package ru.ralvodex.friendsclub.repository.shop.di

import ru.ralvodex.friendsclub.data.network.api.WestpowerApi
import ru.ralvodex.friendsclub.repository.datamappers.datasource.ShoppingCartDataSource
import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory of [ru.ralvodex.friendsclub.repository.shop.di.RepositoriesShoppingCartBindings.ShoppingCartRepositoryProvider].
 */
class `RepositoriesShoppingCartBindings$ShoppingCartRepositoryProvider__Factory` : Factory<RepositoriesShoppingCartBindings.ShoppingCartRepositoryProvider> {

    /**
     * Returns the given scope unchanged, so the provider is built in the scope that requested it.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): RepositoriesShoppingCartBindings.ShoppingCartRepositoryProvider {
        val targetScope = getTargetScope(scope)
        // The "Online" name must equal the @Named value on the provider's westpowerApi parameter;
        // the Go variant of this factory asks for "Go" instead.
        return RepositoriesShoppingCartBindings.ShoppingCartRepositoryProvider(
            targetScope.getInstance(WestpowerApi::class.java, "Online"),
            targetScope.getInstance(ShoppingCartDataSource::class.java))
    }

    /**
     * All five flags return false, so the factory adds no singleton, scope or releasable marking;
     * reuse is set by the binding.
     */
    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
