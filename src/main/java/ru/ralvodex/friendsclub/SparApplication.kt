/*
 * Prepares the process before any component runs. It plants the crash-reporting log tree, sends
 * RxJava errors that arrive after disposal to a log and sets the main-thread scheduler. It then
 * builds the app-wide Toothpick bindings and installs them in one call, starts the AppsFlyer SDK
 * and schedules two hourly workers that need the network. The order in onCreate matters: the log
 * tree comes first because later steps depend on what it initialises, and the scope is opened
 * before the workers are enqueued because they read their dependencies from it. The companion
 * holds the scope name that other components use to reach these bindings.
 */
package ru.ralvodex.friendsclub

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.appsflyer.AppsFlyerLib
import com.galnedex.wallet.rx.WalletRx
import di.DataSourceMessagingBindings
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import java.util.concurrent.TimeUnit
import ru.ralvodex.base.core.annotations.ApplicationContext
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.ConnectivityService
import ru.ralvodex.base.core.util.SparNotifications
import ru.ralvodex.base.domain.core.util.BiometricAuth
import ru.ralvodex.base.domain.core.util.app.AppHashGenerator
import ru.ralvodex.base.domain.core.util.app.AppInfo
import ru.ralvodex.base.domain.core.util.config.ConfigApp
import ru.ralvodex.base.domain.core.util.config.MarketPlaceConfig
import ru.ralvodex.base.domain.core.util.device.DeviceInfo
import ru.ralvodex.base.domain.core.util.notifications.FirebaseMessageProcessor
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.friendsclub.data.DataSourcesModule
import ru.ralvodex.friendsclub.domain.biometric.di.DomainBiometricModule
import ru.ralvodex.friendsclub.domain.core.TabChangeModel
import ru.ralvodex.friendsclub.domain.core.TabChangeModelImpl
import ru.ralvodex.friendsclub.domain.core.di.TabChangeModule
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModelImpl
import ru.ralvodex.friendsclub.domain.deeplinks.di.DomainDeeplinkModule
import ru.ralvodex.friendsclub.domain.dynamiclinks.DynamicLinksCreater
import ru.ralvodex.friendsclub.domain.dynamiclinks.DynamicLinksCreaterImpl
import ru.ralvodex.friendsclub.domain.dynamiclinks.di.DomainDynamicLinksModule
import ru.ralvodex.friendsclub.domain.keyboard.KeyboardModel
import ru.ralvodex.friendsclub.domain.keyboard.KeyboardModelImpl
import ru.ralvodex.friendsclub.domain.keyboard.di.DomainKeyboardModule
import ru.ralvodex.friendsclub.domain.launch.LaunchModel
import ru.ralvodex.friendsclub.domain.launch.LaunchModelImpl
import ru.ralvodex.friendsclub.domain.launch.di.DomainLaunchModule
import ru.ralvodex.friendsclub.domain.notifications.NotificationsModel
import ru.ralvodex.friendsclub.domain.notifications.NotificationsModelImpl
import ru.ralvodex.friendsclub.domain.notifications.di.DomainNotificationsModule
import ru.ralvodex.friendsclub.domain.stories.di.DomainStoriesModule
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.modules.AnalyticsServiceProvider
import ru.ralvodex.friendsclub.modules.AndroidConnectivityServiceProvider
import ru.ralvodex.friendsclub.modules.AndroidNotificationsProvider
import ru.ralvodex.friendsclub.modules.AppHashGeneratorProvider
import ru.ralvodex.friendsclub.modules.AppInfoProvider
import ru.ralvodex.friendsclub.modules.AppSchedulersProvider
import ru.ralvodex.friendsclub.modules.ApplicationModule
import ru.ralvodex.friendsclub.modules.BiometricProvider
import ru.ralvodex.friendsclub.modules.ConfigAppProvider
import ru.ralvodex.friendsclub.modules.DeviceInfoProvider
import ru.ralvodex.friendsclub.modules.DynamicResourceReaderProvider
import ru.ralvodex.friendsclub.modules.FirebaseMessageProcessorProvider
import ru.ralvodex.friendsclub.modules.NotificationManagerProvider
import ru.ralvodex.friendsclub.modules.NotificationsModule
import ru.ralvodex.friendsclub.modules.ResourceReaderProvider
import ru.ralvodex.friendsclub.modules.WalletModule
import ru.ralvodex.friendsclub.modules.WalletProvider
import ru.ralvodex.friendsclub.periodictask.SparWorkerChangeBonuses
import ru.ralvodex.friendsclub.periodictask.SparWorkerChangeLevel
import ru.ralvodex.friendsclub.repository.launch.di.RepositoriesLaunchModule
import ru.ralvodex.friendsclub.repository.middleware.MiddlewareRepository
import ru.ralvodex.friendsclub.repository.middleware.MiddlewareRepositoryImpl
import ru.ralvodex.friendsclub.repository.middleware.di.RepositoriesMiddlewareModule
import ru.ralvodex.friendsclub.repository.notifications.di.RepositoriesNotificationsBindings
import ru.ralvodex.friendsclub.repository.pushsetting.di.RepositoriesPushSettingBindings
import ru.ralvodex.friendsclub.domain.profile.di.DomainProfileModule
import ru.ralvodex.friendsclub.domain.wallet.di.DomainWalletSettingsModule
import ru.ralvodex.friendsclub.util.CrashlyticsTree
import ru.ralvodex.friendsclub.util.MarketPlaceConfigImpl
import timber.log.Timber
import smsverification.SmsCodeVerificator
import smsverification.SmsCodeVerificatorProvider
import toothpick.Toothpick

/**
 * Opens ROOT_APP_SCOPE with the app-wide bindings before any component starts: MainActivity opens
 * FOREGROUND_APP_SCOPE under it, and the services, receivers and workers read from it directly.
 */
class SparApplication : Application(), Configuration.Provider {

    /**
     * A plain builder, so WorkManager runs with its default worker factory, which creates workers
     * by reflection; the workers get nothing through their constructors and take their
     * dependencies from the root scope instead.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        // CrashlyticsTree initialises the default FirebaseApp, which the dynamic links and
        // messaging calls below rely on.
        Timber.plant(CrashlyticsTree(this))

        // A stream already disposed may still fail; such errors only get logged.
        RxJavaPlugins.setErrorHandler { error ->
            if (error is UndeliverableException) {
                // Only the cause is passed on, because the wrapper adds nothing to the log. Once a
                // handler is installed, RxJava hands errors here instead of to the thread's
                // uncaught-exception handler, so errors of other types that reach this handler are
                // not logged and do not crash the app.
                logRxError(error.cause)
            }
        }
        // AndroidSchedulers asks this handler only once, when it first builds its main-thread
        // scheduler, so the handler has to be set before anything calls
        // AndroidSchedulers.mainThread(). The default passed in is ignored and a scheduler over
        // the main Looper is used instead.
        RxAndroidPlugins.setInitMainThreadSchedulerHandler { AndroidSchedulers.from(Looper.getMainLooper()) }

        // Opened before enqueuePeriodicWork, so a worker that runs right after scheduling already
        // finds its bindings.
        openRootScope()

        // init registers the key with no conversion listener; start, which has to follow it,
        // begins the SDK's session for this process.
        AppsFlyerLib.getInstance().init(APPSFLYER_DEV_KEY, null, this)
        AppsFlyerLib.getInstance().start(this)

        enqueuePeriodicWork()
    }

    /**
     * Each module is filled in its own apply block, and some also take bindings from bindInto
     * helpers, before all of them go into the root scope in a single installModules call. A key
     * bound with providesSingleton or singleton yields one object for the life of that scope.
     */
    private fun openRootScope() {
        // Captured because inside the apply blocks below, this refers to the module being
        // configured, not to the application.
        val application = this
        val applicationModule = ApplicationModule().apply {
            bind(SparApplication::class.java).toInstance(application)
            bind(Application::class.java).toInstance(application)
            // Named with the ApplicationContext qualifier, so only injection points that carry
            // that annotation get the application as their Context; requests for a Context without
            // the qualifier are not served by this binding.
            bind(Context::class.java).withName(ApplicationContext::class.java).toInstance(application)
            // providesSingleton keeps the first object this provider returns for as long as the
            // scope lives; a binding without it, like SmsCodeVerificator below, produces a new
            // instance on every injection.
            bind(AppSchedulers::class.java).toProvider(AppSchedulersProvider::class.java).providesSingleton()
            bind(AnalyticsService::class.java).toProvider(AnalyticsServiceProvider::class.java).providesSingleton()
            bind(AppInfo::class.java).toProvider(AppInfoProvider::class.java).providesSingleton()
            bind(DeviceInfo::class.java).toProvider(DeviceInfoProvider::class.java).providesSingleton()
            bind(ConfigApp::class.java).toProvider(ConfigAppProvider::class.java).providesSingleton()
            // Bound to the class itself rather than to a provider: Toothpick constructs
            // MarketPlaceConfigImpl through its own injection, and singleton keeps that one
            // instance per scope.
            bind(MarketPlaceConfig::class.java).to(MarketPlaceConfigImpl::class.java).singleton()
            bind(ResourceReader::class.java).toProvider(ResourceReaderProvider::class.java).providesSingleton()
            bind(DynamicResourceReader::class.java).toProvider(DynamicResourceReaderProvider::class.java).providesSingleton()
            bind(ConnectivityService::class.java).toProvider(AndroidConnectivityServiceProvider::class.java).providesSingleton()
            bind(AppHashGenerator::class.java).toProvider(AppHashGeneratorProvider::class.java).providesSingleton()
            bind(BiometricAuth::class.java).toProvider(BiometricProvider::class.java).providesSingleton()
            // A fresh verificator for each code screen that listens for the SMS (its receiver is its own).
            bind(SmsCodeVerificator::class.java).toProvider(SmsCodeVerificatorProvider::class.java)
        }
        val notificationsModule = NotificationsModule().apply {
            // Adds the messaging data-source bindings to this same module, so they are installed
            // into the root scope together with the notification bindings that follow.
            DataSourceMessagingBindings.bindInto(this)
            bind(NotificationManager::class.java).toProvider(NotificationManagerProvider::class.java).providesSingleton()
            bind(SparNotifications::class.java).toProvider(AndroidNotificationsProvider::class.java).providesSingleton()
            bind(FirebaseMessageProcessor::class.java).toProvider(FirebaseMessageProcessorProvider::class.java).providesSingleton()
        }
        val walletModule = WalletModule().apply {
            bind(WalletRx::class.java).toProvider(WalletProvider::class.java).providesSingleton()
        }
        val tabChangeModule = TabChangeModule().apply {
            bind(TabChangeModel::class.java).to(TabChangeModelImpl::class.java).singleton()
        }
        val deeplinkModule = DomainDeeplinkModule().apply {
            bind(DeeplinksModel::class.java).to(DeeplinksModelImpl::class.java).singleton()
        }
        val dynamicLinksModule = DomainDynamicLinksModule().apply {
            bind(DynamicLinksCreater::class.java).to(DynamicLinksCreaterImpl::class.java).singleton()
        }
        val keyboardModule = DomainKeyboardModule().apply {
            bind(KeyboardModel::class.java).to(KeyboardModelImpl::class.java).singleton()
        }
        val launchModule = DomainLaunchModule().apply {
            RepositoriesLaunchModule.bindInto(this)
            bind(LaunchModel::class.java).to(LaunchModelImpl::class.java).singleton()
        }
        val domainNotificationsModule = DomainNotificationsModule().apply {
            RepositoriesNotificationsBindings.bindInto(this)
            RepositoriesPushSettingBindings.bindInto(this)
            bind(NotificationsModel::class.java).to(NotificationsModelImpl::class.java).singleton()
        }
        val middlewareModule = RepositoriesMiddlewareModule().apply {
            bind(MiddlewareRepository::class.java).to(MiddlewareRepositoryImpl::class.java).singleton()
        }
        // openScope returns the scope of this name if one is already open and creates it
        // otherwise. Child scopes opened under ROOT_APP_SCOPE resolve from these modules any key
        // they do not bind themselves.
        Toothpick.openScope(ROOT_APP_SCOPE).installModules(
            applicationModule,
            DataSourcesModule(),
            notificationsModule,
            walletModule,
            tabChangeModule,
            deeplinkModule,
            dynamicLinksModule,
            keyboardModule,
            launchModule,
            domainNotificationsModule,
            middlewareModule,
            // The stories service and the screen receiver read these from the root scope.
            DomainStoriesModule(),
            DomainBiometricModule(),
            // The profile and the wallet's settings that the wallet's sign-in screens and the QR
            // screen read, whichever scope they open under.
            DomainProfileModule(),
            DomainWalletSettingsModule()
        )
    }

    /**
     * Both checks need the network; KEEP leaves a schedule from an earlier start as it is.
     */
    private fun enqueuePeriodicWork() {
        // One set of constraints shared by both requests: each run waits until a network
        // connection is available.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val workManager = WorkManager.getInstance(this)
        // The first argument is the unique work name, which KEEP compares against. A new interval
        // or constraint written here therefore only takes effect where the work is not yet
        // scheduled, and renaming the work schedules a second job while the old one stays
        // registered. One hour is above WorkManager's 15-minute minimum for periodic work.
        workManager.enqueueUniquePeriodicWork(
            "SparWorkerChangeBonuses",
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequest.Builder(SparWorkerChangeBonuses::class.java, 1L, TimeUnit.HOURS)
                .setConstraints(constraints)
                .build()
        )
        // Scheduled under its own unique name, apart from the bonus check, so either job can be
        // cancelled or replaced without touching the other.
        workManager.enqueueUniquePeriodicWork(
            "SparWorkerChangeLevel",
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequest.Builder(SparWorkerChangeLevel::class.java, 1L, TimeUnit.HOURS)
                .setConstraints(constraints)
                .build()
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * Name under which the app-wide scope is opened; other components pass this same string to
         * Toothpick to reach these bindings.
         */
        const val ROOT_APP_SCOPE = "ROOT_APP_SCOPE"
        private const val APPSFLYER_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY"

        /**
         * Logs an error that reached RxJava after its stream had been disposed.
         */
        @JvmStatic
        fun logRxError(error: Throwable?) {
            // error is the cause taken from UndeliverableException and may be null, in which case
            // Timber logs only the message. JvmStatic lets Java code call this as a static method.
            Timber.e(error, "Undeliverable rx error")
        }
    }
}
