/*
 * Builds an OrderCreationPresenter for Toothpick by pulling each of its twelve constructor
 * dependencies from the given scope and casting each one to its declared type. Every flag method
 * returns false, so Toothpick is asked for no scoping, singleton or releasable handling.
 * getTargetScope hands back the incoming scope unchanged, so createInstance resolves everything
 * from whichever scope requests the presenter.
 */
package go.ordering

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.biometric.BiometricModel
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.shop.ordercreation.OrderCreationModel
import ru.ralvodex.friendsclub.domain.wallet.WalletModel
import ru.ralvodex.friendsclub.domain.wallet.WalletSettingsModel
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.PaymentMethodToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.QrToEncryptedSign
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.MoneyToTextTransformer
import toothpick.Factory
import toothpick.Scope

class OrderCreationPresenter__Factory : Factory<OrderCreationPresenter> {

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): OrderCreationPresenter {
    // The target scope is the caller's own scope, and with no singleton flag set, each call builds
    // a fresh presenter.
    val targetScope = getTargetScope(scope)
    val concreteScope = targetScope
    // Arguments follow the constructor's order. WalletModel and WalletSettingsModel are looked up
    // by the names "wallet" and "wallet_settings", so their bindings must carry exactly those
    // names. The Router cast is unchecked, so its type arguments are not verified at runtime.
    return OrderCreationPresenter(
      concreteScope.getInstance(AppSchedulers::class.java) as AppSchedulers,
      concreteScope.getInstance(OrderCreationScreen.Params::class.java) as OrderCreationScreen.Params,
      concreteScope.getInstance(OrderCreationModel::class.java) as OrderCreationModel,
      concreteScope.getInstance(Router::class.java) as Router<SparRoute, RouteContext>,
      concreteScope.getInstance(ResourceReader::class.java) as ResourceReader,
      concreteScope.getInstance(PaymentMethodToUiTransformer::class.java) as PaymentMethodToUiTransformer,
      concreteScope.getInstance(MoneyToTextTransformer::class.java) as MoneyToTextTransformer,
      concreteScope.getInstance(ProfileModel::class.java) as ProfileModel,
      concreteScope.getInstance(QrToEncryptedSign::class.java) as QrToEncryptedSign,
      concreteScope.getInstance(BiometricModel::class.java) as BiometricModel,
      concreteScope.getInstance(WalletModel::class.java, "wallet") as WalletModel,
      concreteScope.getInstance(WalletSettingsModel::class.java, "wallet_settings") as WalletSettingsModel)
  }

  /**
   * Returning the argument means the factory never redirects resolution to a parent scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
}
