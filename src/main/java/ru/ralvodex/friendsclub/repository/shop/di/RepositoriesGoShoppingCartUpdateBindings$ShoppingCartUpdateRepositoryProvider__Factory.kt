/*
 * Builds ShoppingCartUpdateRepositoryProvider instances for Toothpick, taking the WestpowerApi
 * named "Go" and the unnamed ShoppingCartDataSource from the requesting scope and passing them to
 * its constructor.
 */
package ru.ralvodex.friendsclub.repository.shop.di

import ru.ralvodex.friendsclub.data.network.api.WestpowerApi
import ru.ralvodex.friendsclub.repository.datamappers.datasource.ShoppingCartDataSource
import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory of [ru.ralvodex.friendsclub.repository.shop.di.RepositoriesGoShoppingCartUpdateBindings.ShoppingCartUpdateRepositoryProvider].
 */
class `RepositoriesGoShoppingCartUpdateBindings$ShoppingCartUpdateRepositoryProvider__Factory` : Factory<RepositoriesGoShoppingCartUpdateBindings.ShoppingCartUpdateRepositoryProvider> {

    /**
     * Returns the given scope unchanged, so the provider lives in whichever scope requested it.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): RepositoriesGoShoppingCartUpdateBindings.ShoppingCartUpdateRepositoryProvider {
        val targetScope = getTargetScope(scope)
        // The lookup order matches the constructor parameters; the "Go" name has to equal the
        // @Named value on westpowerApi, or a different or missing API binding would be used.
        return RepositoriesGoShoppingCartUpdateBindings.ShoppingCartUpdateRepositoryProvider(
            targetScope.getInstance(WestpowerApi::class.java, "Go"),
            targetScope.getInstance(ShoppingCartDataSource::class.java))
    }

    /**
     * All five flags return false, so the factory imposes no singleton, scope or releasable
     * behaviour; the binding in RepositoriesGoShoppingCartUpdateBindings controls reuse.
     */
    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
