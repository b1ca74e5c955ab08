/*
 * Builds a GoOrderDetailPresenter for the Toothpick injector. createInstance looks up fifteen
 * dependencies in the target scope, casts each one to its type, and passes them in order to the
 * presenter constructor. getTargetScope returns the scope it is given, so every lookup runs
 * against the caller's scope. The five annotation queries all return false.
 */
package go.orderdetail

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.config.MarketPlaceConfig
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.biometric.BiometricModel
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.shop.go.GoOrderHistoryModel
import ru.ralvodex.friendsclub.domain.wallet.WalletModel
import ru.ralvodex.friendsclub.domain.wallet.WalletSettingsModel
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.PaymentMethodToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.QrToEncryptedSign
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.MoneyToTextTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.ProductQuantityToStringTransformer
import toothpick.Factory
import toothpick.Scope
import utils.PriceCalculator

public class GoOrderDetailPresenter__Factory : Factory<GoOrderDetailPresenter> {
  /**
   * The suppression covers the Router cast to Router<SparRoute, RouteContext>. Generic arguments
   * are erased at runtime, so a router with different type arguments would pass this cast and only
   * fail later, where it is used.
   */
  @Suppress("UNCHECKED_CAST")
  override public fun createInstance(scope: Scope): GoOrderDetailPresenter {
    val targetScope = getTargetScope(scope)
    // The screen's Params are resolved like any other dependency, so a Params instance has to be
    // available in this scope before the presenter is requested.
    val params = targetScope.getInstance(GoOrderDetailScreen.Params::class.java) as GoOrderDetailScreen.Params
    val model = targetScope.getInstance(GoOrderHistoryModel::class.java) as GoOrderHistoryModel
    val router = targetScope.getInstance(Router::class.java) as Router<SparRoute, RouteContext>
    val paymentMethodToUiTransformer =
        targetScope.getInstance(PaymentMethodToUiTransformer::class.java) as PaymentMethodToUiTransformer
    val resourceReader = targetScope.getInstance(ResourceReader::class.java) as ResourceReader
    val marketPlaceConfig = targetScope.getInstance(MarketPlaceConfig::class.java) as MarketPlaceConfig
    val moneyToTextTransformer = targetScope.getInstance(MoneyToTextTransformer::class.java) as MoneyToTextTransformer
    val productQuantityToStringTransformer =
        targetScope.getInstance(ProductQuantityToStringTransformer::class.java) as ProductQuantityToStringTransformer
    val priceCalculator = targetScope.getInstance(PriceCalculator::class.java) as PriceCalculator
    val profileDataModel = targetScope.getInstance(ProfileModel::class.java) as ProfileModel
    val qrToEncryptedSign = targetScope.getInstance(QrToEncryptedSign::class.java) as QrToEncryptedSign
    val biometricModel = targetScope.getInstance(BiometricModel::class.java) as BiometricModel
    // The names "wallet" and "wallet_settings" are qualifiers. Only bindings registered under
    // exactly these names match, and an unnamed WalletModel or WalletSettingsModel binding is not
    // used here.
    val walletModel = targetScope.getInstance(WalletModel::class.java, "wallet") as WalletModel
    val walletSettingsModel = targetScope.getInstance(WalletSettingsModel::class.java, "wallet_settings") as WalletSettingsModel
    val appSchedulers = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
    // Arguments are positional and must follow the constructor's parameter order.
    return GoOrderDetailPresenter(params, model, router, paymentMethodToUiTransformer,
        resourceReader, marketPlaceConfig, moneyToTextTransformer,
        productQuantityToStringTransformer, priceCalculator, profileDataModel, qrToEncryptedSign, biometricModel, walletModel, walletSettingsModel, appSchedulers)
  }

  override public fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * With every annotation flag false, Toothpick neither caches the presenter as a singleton nor
   * ties it to a scope. Each request therefore builds a new presenter.
   */
  override public fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override public fun hasScopeAnnotation(): Boolean {
    return false
  }

  override public fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override public fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override public fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
