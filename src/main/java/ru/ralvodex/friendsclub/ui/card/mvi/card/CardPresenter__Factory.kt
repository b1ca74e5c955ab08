/*
 * Builds a CardPresenter for the Toothpick dependency injector by looking up each constructor
 * dependency in a scope and passing them all, in order, to the constructor. createInstance first
 * asks getTargetScope which scope to use, and since that method returns the scope it was given,
 * every lookup goes to the caller's scope and, through Toothpick's normal lookup, its parents. The
 * five has…Annotation methods all answer false, so Toothpick treats the presenter as neither
 * scoped, singleton nor releasable and calls this factory again for each new instance.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import com.selsalix.domain_scan_and_go.cheking_scan_and_go.ScanGoCheckingModel
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.ConnectivityService
import ru.ralvodex.base.domain.core.util.config.ConfigApp
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.banners.BannersModel
import ru.ralvodex.friendsclub.domain.biometric.BiometricModel
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.main.RProcModel
import ru.ralvodex.friendsclub.domain.onboardings.ModelOnboardings
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccount
import ru.ralvodex.friendsclub.domain.stories.StoriesModel
import ru.ralvodex.friendsclub.domain.stories.StoriesService
import ru.ralvodex.friendsclub.domain.wallet.WalletModel
import ru.ralvodex.friendsclub.domain.wallet.WalletSettingsModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.card.mvi.utils.SnackRenderer
import ru.ralvodex.friendsclub.ui.core.utils.SiteOpener
import toothpick.Factory
import toothpick.Scope

public class CardPresenter__Factory : Factory<CardPresenter> {
  /**
   * The cast to the generic Router<Route, RouteContext> cannot be checked at runtime, and this
   * suppression covers that warning.
   */
  @Suppress("UNCHECKED_CAST")
  public override fun createInstance(scope: Scope): CardPresenter {
    // Resolving the scope once and reusing it keeps all twenty-two lookups below in the same
    // scope.
    val targetScope = getTargetScope(scope)
    val appSchedulers = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
    // The String is looked up by type with no name, so whichever unnamed String binding the scope
    // holds is what the presenter receives as its second argument.
    val string = targetScope.getInstance(String::class.java) as String
    val profileModel = targetScope.getInstance(ProfileModel::class.java) as ProfileModel
    val sharedAccountModel = targetScope.getInstance(ModelSharedAccount::class.java) as ModelSharedAccount
    // The lookup key is the raw Router class, so the type arguments in this cast are not verified
    // when it runs.
    val router = targetScope.getInstance(Router::class.java) as Router<Route, RouteContext>
    val resourceReader = targetScope.getInstance(ResourceReader::class.java) as ResourceReader
    val analyticsService = targetScope.getInstance(AnalyticsService::class.java) as AnalyticsService
    val siteOpener = targetScope.getInstance(SiteOpener::class.java) as SiteOpener
    val deeplinksModel = targetScope.getInstance(DeeplinksModel::class.java) as DeeplinksModel
    val bannersModel = targetScope.getInstance(BannersModel::class.java) as BannersModel
    val onboardingsModel = targetScope.getInstance(ModelOnboardings::class.java) as ModelOnboardings
    // Both wallet models are fetched under the name interceptor, so the scope needs bindings with
    // that name; an unnamed WalletModel or WalletSettingsModel binding does not satisfy these
    // lookups.
    val walletModel = targetScope.getInstance(WalletModel::class.java, "interceptor") as WalletModel
    val walletSettingsModel =
        targetScope.getInstance(WalletSettingsModel::class.java, "interceptor") as WalletSettingsModel
    val biometricModel = targetScope.getInstance(BiometricModel::class.java) as BiometricModel
    val connectivityService = targetScope.getInstance(ConnectivityService::class.java) as ConnectivityService
    val snackRenderer = targetScope.getInstance(SnackRenderer::class.java) as SnackRenderer
    val rProcModel = targetScope.getInstance(RProcModel::class.java) as RProcModel
    val storiesModel = targetScope.getInstance(StoriesModel::class.java) as StoriesModel
    val dynamicResourceReader =
        targetScope.getInstance(DynamicResourceReader::class.java) as DynamicResourceReader
    val scanGoCheckingModel = targetScope.getInstance(ScanGoCheckingModel::class.java) as ScanGoCheckingModel
    val storiesService = targetScope.getInstance(StoriesService::class.java) as StoriesService
    val configApp = targetScope.getInstance(ConfigApp::class.java) as ConfigApp
    // Arguments are passed by position, so their order must match the CardPresenter constructor
    // exactly; a new dependency needs its own lookup above and the same position here.
    return CardPresenter(appSchedulers, string, profileModel, sharedAccountModel, router, resourceReader,
        analyticsService, siteOpener, deeplinksModel, bannersModel, onboardingsModel, walletModel,
        walletSettingsModel, biometricModel, connectivityService, snackRenderer, rProcModel, storiesModel,
        dynamicResourceReader, scanGoCheckingModel, storiesService, configApp)
  }

  /**
   * Returning the given scope builds the presenter in whatever scope requested it, not in a fixed
   * annotated scope.
   */
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
