/*
 * Builds an OrderDetailPresenter for the Toothpick injector by fetching each of its fifteen
 * constructor dependencies from a scope and passing them in constructor order. getTargetScope
 * hands back the caller's scope unchanged, so every lookup runs against the scope that asked for
 * the presenter. The five flag methods all return false, so the injector does not treat the
 * presenter as scoped, singleton or releasable.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.ConnectivityService
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.biometric.BiometricModel
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.shop.orderdetail.OrderDetailModel
import ru.ralvodex.friendsclub.domain.wallet.WalletModel
import ru.ralvodex.friendsclub.domain.wallet.WalletSettingsModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.OrderInfoToComponentUiListTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.PaymentMethodToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.QrToEncryptedSign
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.MoneyToTextTransformer
import toothpick.Factory
import toothpick.Scope

class OrderDetailPresenter__Factory : Factory<OrderDetailPresenter> {
  override fun createInstance(scope: Scope): OrderDetailPresenter {
    val targetScope = getTargetScope(scope)
    // Screen parameters are fetched like any other binding, so the scope must already hold an
    // OrderDetailScreen.Params instance before the presenter is requested.
    val params = targetScope.getInstance(OrderDetailScreen.Params::class.java) as OrderDetailScreen.Params
    val orderDetailModel = targetScope.getInstance(OrderDetailModel::class.java) as OrderDetailModel
    val resourceReader = targetScope.getInstance(ResourceReader::class.java) as ResourceReader
    // Both wallet models are looked up by name ("wallet" and "wallet_settings"), so an unnamed
    // binding of the same class does not satisfy these lookups.
    val walletModel = targetScope.getInstance(WalletModel::class.java, "wallet") as WalletModel
    val walletSettingsModel = targetScope.getInstance(WalletSettingsModel::class.java, "wallet_settings") as WalletSettingsModel
    val profileModel = targetScope.getInstance(ProfileModel::class.java) as ProfileModel
    val biometricModel = targetScope.getInstance(BiometricModel::class.java) as BiometricModel
    // The scope returns an untyped instance, and the cast to Router<SparRoute, RouteContext>
    // cannot check its type arguments at runtime; the annotation silences that unchecked-cast
    // warning.
    @Suppress("UNCHECKED_CAST")
    val router = targetScope.getInstance(Router::class.java) as Router<SparRoute, RouteContext>
    val analyticsService = targetScope.getInstance(AnalyticsService::class.java) as AnalyticsService
    val paymentMethodToUiTransformer = targetScope.getInstance(PaymentMethodToUiTransformer::class.java) as PaymentMethodToUiTransformer
    val qrToEncryptedSign = targetScope.getInstance(QrToEncryptedSign::class.java) as QrToEncryptedSign
    val moneyToTextTransformer = targetScope.getInstance(MoneyToTextTransformer::class.java) as MoneyToTextTransformer
    val orderInfoToComponentUiListTransformer = targetScope.getInstance(OrderInfoToComponentUiListTransformer::class.java) as OrderInfoToComponentUiListTransformer
    val connectivityService = targetScope.getInstance(ConnectivityService::class.java) as ConnectivityService
    val schedulers = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
    // Argument order must match the presenter's constructor parameters exactly.
    return OrderDetailPresenter(params, orderDetailModel, resourceReader, walletModel, walletSettingsModel, profileModel, biometricModel, router, analyticsService, paymentMethodToUiTransformer, qrToEncryptedSign, moneyToTextTransformer, orderInfoToComponentUiListTransformer, connectivityService, schedulers)
  }

  /**
   * Returning the given scope unchanged means dependencies resolve from the requesting scope
   * rather than from a narrower or wider one.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Together with the four methods below, this false answer tells the injector that no releasable,
   * singleton or scope annotation applies to the presenter.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

}
