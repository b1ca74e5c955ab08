/*
 * Builds a CategoryPresenter for Toothpick dependency injection. It resolves each constructor
 * dependency from the scope it is given and casts it to the parameter's type. The presenter is
 * then constructed with named arguments. Because the factory has no lifetime annotations,
 * Toothpick gets a new presenter every time it calls createInstance.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.data.storage.persistence.PermissionsPersistence
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.shop.catalog.category.CategoryModel
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModel
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserProfileAndMajorityToUiTransformer

import toothpick.Factory
import toothpick.Scope

public class CategoryPresenter__Factory : Factory<CategoryPresenter> {
  public override fun createInstance(scope: Scope): CategoryPresenter {
    val targetScope = getTargetScope(scope)
    // Each dependency is looked up by its raw Java class and cast back to the parameter type. The
    // Router cast to Router<SparRoute, RouteContext> cannot be checked at runtime, because generic
    // type arguments are erased, so only the raw Router type is verified here.
    return CategoryPresenter(
        schedulers = targetScope.getInstance(
            AppSchedulers::class.java) as AppSchedulers,
        profileModel = targetScope.getInstance(
            ProfileModel::class.java) as ProfileModel,
        userProfileAndMajorityToUiTransformer =
            targetScope.getInstance(UserProfileAndMajorityToUiTransformer::class.java) as UserProfileAndMajorityToUiTransformer,
        shoppingCartModel =
            targetScope.getInstance(ShoppingCartCatalogModel::class.java) as ShoppingCartCatalogModel,
        permissionsPersistence = targetScope.getInstance(
            PermissionsPersistence::class.java) as PermissionsPersistence,
        categoryModel = targetScope.getInstance(CategoryModel::class.java) as CategoryModel,
        resourceReader = targetScope.getInstance(
            ResourceReader::class.java) as ResourceReader,
        router = targetScope.getInstance(Router::class.java) as Router<SparRoute,
            RouteContext>
    )
  }

  /**
   * All of these annotation flags return false. Toothpick therefore does not cache the presenter
   * as a singleton, does not treat it as releasable and does not tie it to a named scope, so each
   * lookup builds a new instance.
   */
  override public fun hasReleasableAnnotation(): Boolean = false

  override public fun hasSingletonAnnotation(): Boolean = false

  override public fun hasProvidesSingletonAnnotation(): Boolean = false

  override public fun hasProvidesReleasableAnnotation(): Boolean = false

  /**
   * Returns the caller's scope unchanged, so createInstance resolves every dependency from the
   * scope it was handed. No annotation redirects the lookup elsewhere.
   */
  override public fun getTargetScope(scope: Scope): Scope = scope

  override public fun hasScopeAnnotation(): Boolean = false
}
