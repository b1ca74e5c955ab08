/*
 * Hosts the app's single-activity UI. It builds a child Toothpick scope under the root scope,
 * installs the foreground, authentication and onboarding bindings, and then resolves the router,
 * launch model and analytics service from that scope. Rx subscriptions made in onCreate turn
 * wallet flags, a daily timer and session changes into launch-model requests, switch the root
 * screen between the authorized and unauthorized tabs, and forward keyboard visibility. Links from
 * Firebase dynamic links and AppsFlyer deep links go to openDeeplink, which needs the scope.
 * onStart and onStop schedule startup requests and bind and unbind the stories service, and
 * onDestroy disposes the subscriptions and closes the scope, so nothing here works before onCreate
 * or after onDestroy.
 */
package ru.ralvodex.friendsclub

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.dispatch2.SwitchFunction
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkResult
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.galnedex.wallet.rx.WalletRx
import io.appmetrica.analytics.AppMetrica
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.EmptyCompletableObserver
import io.reactivex.internal.operators.completable.CompletableFromCallable
import java.util.concurrent.TimeUnit
import permissions.Permissions
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.base.core.annotations.RouterScreenFactory
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.app.AppInfo
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.RouteObserver
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.data.storage.persistence.LastTokenUpdateVersionPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.SessionPersistence
import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.friendsclub.databinding.MainActivityBinding
import ru.ralvodex.friendsclub.domain.authentication.di.DomainAuthenticationModule
import ru.ralvodex.friendsclub.domain.authentication.login.LoginModel
import ru.ralvodex.friendsclub.domain.authentication.login.LoginModelImpl
import ru.ralvodex.friendsclub.domain.authentication.passwordrecovery.PasswordRecoveryModel
import ru.ralvodex.friendsclub.domain.authentication.passwordrecovery.PasswordRecoveryModelImpl
import ru.ralvodex.friendsclub.domain.authentication.registration.RegistrationModel
import ru.ralvodex.friendsclub.domain.authentication.registration.RegistrationModelImpl
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.DeeplinkSource
import ru.ralvodex.friendsclub.domain.entities.common.AuthorizedState
import ru.ralvodex.friendsclub.domain.keyboard.KeyboardModel
import ru.ralvodex.friendsclub.domain.keyboard.KeyboardModelImpl
import ru.ralvodex.friendsclub.domain.launch.LaunchModel
import ru.ralvodex.friendsclub.domain.launch.LaunchModelImpl
import ru.ralvodex.friendsclub.domain.onboardings.di.DomainOnboardingsModule
import ru.ralvodex.friendsclub.domain.stories.StoriesService
import ru.ralvodex.friendsclub.domain.stories.services.ForcedStoriesSyncService
import ru.ralvodex.friendsclub.dynamiclinks.DynamiclinksHandler
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.modules.ForegroundActivityModule
import ru.ralvodex.friendsclub.repository.authentication.di.RepositoriesAuthenticationBindings
import ru.ralvodex.friendsclub.routing.ScreenKeyFactory
import ru.ralvodex.friendsclub.ui.core.utils.AndroidPlayMarket
import ru.ralvodex.friendsclub.ui.core.utils.AndroidSiteOpener
import ru.ralvodex.friendsclub.ui.core.utils.PlayMarket
import ru.ralvodex.friendsclub.ui.core.utils.SiteOpener
import ru.ralvodex.friendsclub.ui.core.utils.hideKeyboard
import ru.ralvodex.friendsclub.ui.routing.ShopTabRouter
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.util.StoriesServiceConnection
import timber.log.Timber
import toothpick.Scope
import toothpick.Toothpick
import util.KeyboardObserver

class MainActivity : AppCompatActivity() {

	/**
	 * Assigned in onCreate and set back to null in onDestroy; while it is null, openDeeplink drops
	 * every link.
	 */
	var scope: Scope? = null
		private set
	/**
	 * The subscriptions below reach it through a safe cast, so with any implementation other than
	 * LaunchModelImpl they schedule nothing, while onStart uses a plain cast.
	 */
	var launchModel: LaunchModel? = null
		private set
	var router: ConductorAppRouter? = null
		private set
	/**
	 * Kept so that onDestroy removes exactly the instance that onCreate added to the router's
	 * observers.
	 */
	private var keyboardClosingObserver: RouteObserver? = null
	private lateinit var binding: MainActivityBinding
	private var analyticsService: AnalyticsService? = null
	/**
	 * Holds the subscriptions that onCreate adds to it; they are all disposed together in
	 * onDestroy.
	 */
	private val disposables = CompositeDisposable()
	/**
	 * One object serves two roles: it is bound into the scope as StoriesService, and it is the
	 * connection passed to bindService and unbindService in onStart and onStop.
	 */
	private val storiesConnection = StoriesServiceConnection()

	override fun attachBaseContext(newBase: Context) {
		super.attachBaseContext(newBase)
		// The hashCode prefix tells apart the log lines of different instances, for example a
		// duplicate instance that is finished in onCreate.
		Timber.i("[${hashCode()}]attachBaseContext()")
	}

	/**
	 * Firebase is always asked first. The complete listener runs after either success or failure
	 * and receives whether a link was found.
	 */
	private fun handleDeepLinkIntent(intent: Intent) {
		// AppsFlyer links are delivered through the AppsFlyer deep link listener
		if (intent.dataString?.startsWith("https://app.onelink.example/") == true) {
			return
		}
		val onFailureListener: (Exception) -> Unit = { error ->
			Timber.i("getDynamicLink() failed: ${error.message}")
		}
		val successListener: (String) -> Unit = { link ->
			openDeeplink(link, DeeplinkSource.EXTERNAL_LINK)
		}
		// Falls back to the intent itself only when Firebase produced no link, including when the
		// lookup failed: its data, then the link a push notification put in its extras.
		val completeListener: (Boolean) -> Unit = { handled ->
			SwitchFunction(7, intent, this).invoke(handled)
		}
		// Carries the handled flag from the success listener, which sets it, to the complete
		// listener, which reads it.
		val dynamiclinksHandler =
			DynamiclinksHandler()
		// The success and failure listeners are tied to the activity, so the Tasks API drops them
		// if the activity stops before the lookup ends. The complete listener is not tied to it.
		FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
			.addOnSuccessListener(this) { data ->
				data?.link?.toString()?.let { link ->
					dynamiclinksHandler.handled = true
					successListener(link)
				}
			}
			.addOnFailureListener(this) { error -> onFailureListener(error) }
			.addOnCompleteListener { completeListener(dynamiclinksHandler.handled) }
	}


	fun openDeeplink(link: String, source: DeeplinkSource) {
		// "wallet_fc" is ignored only while an account-binding screen is current. With the key
		// "kd/accountbinding/success" it is dropped; with any other key it goes on.
		if (link == "wallet_fc" &&
			(router?.currentRouteKey() == "kd/accountbinding" ||
					router?.currentRouteKey() == "kd/accountbinding/success")) {
			return
		}
		Timber.d("starting with link = $link, source = $source")
		// Before onCreate has built the scope, or after onDestroy, the link is silently dropped.
		val scope = scope ?: return
		scope.getInstance(DeeplinksModel::class.java).run {
			clearDeeplink()
			// clearDeeplink runs before handleDeeplink for every link, so each call starts the
			// model afresh.
			handleDeeplink(link, source)
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		router?.run {
			// Forwards activity results to the Conductor router, so controllers that started
			// another activity receive its result.
			conductorRouter.onActivityResult(requestCode, resultCode, data)
		}
	}

	override fun onBackPressed() {
		// The router's back stack gets the first chance to handle back; only a back press it does
		// not handle reaches the code below.
		if (router?.run { conductorRouter.handleBack() } == true) {
			return
		}
		// Above API 30 the activity finishes itself, which runs onDestroy and closes the scope,
		// instead of taking the default back handling.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
			finish()
			return
		}
		super.onBackPressed()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		Timber.i("[${hashCode()}]onCreate()")
		// A launcher tap that creates a second instance on top of an existing task finishes that
		// instance at once. Returning before the scope is built leaves scope and router null, and
		// onDestroy allows for this.
		if (!isTaskRoot) {
			val intent = intent
			if (intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
				Timber.i("[${hashCode()}]onCreate() - finish()")
				finish()
				return
			}
		}

		enableEdgeToEdge()

		// A light appearance asks for dark icons in the system bars, which edge-to-edge drawing
		// now places over the content.
		with(WindowInsetsControllerCompat(window, window.decorView)) {
			isAppearanceLightStatusBars = true
			isAppearanceLightNavigationBars = true
		}

		// FOREGROUND_APP_SCOPE opens as a child of ROOT_APP_SCOPE, so bindings made here can use
		// app-wide ones. onDestroy closes only the child.
		scope = Toothpick
			.openScopes(
				"ROOT_APP_SCOPE",
				"FOREGROUND_APP_SCOPE")
			.apply {
				val module = ForegroundActivityModule()
				with(module) {
					bind(Context::class.java)
						.withName(ForegroundActivityContext::class.java)
						.toInstance(this@MainActivity)

					// The binding is a singleton within this scope, so the getInstance call below
					// and any other consumer get the same ConductorAppRouter, the one this
					// activity attaches.
					bind(Router::class.java).to(ConductorAppRouter::class.java).singleton()

					bind(ShopTabRouter::class.java).toInstance(ShopTabRouter())

					// The screen factory is bound under the raw Function1 type and is told apart
					// only by the RouterScreenFactory name.
					bind(Function1::class.java)
						.withName(RouterScreenFactory::class.java)
						.toInstance(ScreenKeyFactory())

					bind(SiteOpener::class.java).toInstance(AndroidSiteOpener(this@MainActivity))
					bind(PlayMarket::class.java).toInstance(AndroidPlayMarket(this@MainActivity))

					bind(PlayMarket::class.java).toInstance(AndroidPlayMarket(this@MainActivity))
					bind(StoriesService::class.java).toInstance(storiesConnection)
				}
				val authenticationModule = DomainAuthenticationModule()
				// Repository bindings go into the same module as the login, recovery and
				// registration models, and all of them become singletons of this scope.
				RepositoriesAuthenticationBindings.bindInto(authenticationModule)
				with(authenticationModule) {
					bind(LoginModel::class.java).to(LoginModelImpl::class.java).singleton()
					bind(PasswordRecoveryModel::class.java).to(PasswordRecoveryModelImpl::class.java).singleton()
					bind(RegistrationModel::class.java).to(RegistrationModelImpl::class.java).singleton()
				}
				installModules(
					module,
					authenticationModule,
					DomainOnboardingsModule()
				)
			}

		val isRecreated = savedInstanceState != null
		Timber.i("[${hashCode()}]onCreate() isRecreated = $isRecreated")
		MainActivityBinding.inflate(layoutInflater)
			.let {
				binding = it
				setContentView(it.root)
			}
		// Never null here, because the scope was assigned just above.
		val scopeNN = scope!!
		launchModel = scopeNN.getInstance(LaunchModel::class.java)
		keyboardClosingObserver = createKeyboardClosingRouterObserver()
		// The cast holds because Router is bound to ConductorAppRouter in the module above.
		router = (scopeNN.getInstance(Router::class.java) as ConductorAppRouter)
			.also { appRouter ->
				appRouter.attach(this)
				appRouter.routeObservers.add(keyboardClosingObserver!!)
				// A fresh start shows the splash until the session decides the home screen; a
				// restored router keeps its back stack.
				if (!appRouter.conductorRouter.hasRootController()) {
					appRouter.setRoot(SparRoute.Splash, null).invoke()
				}
			}
		analyticsService = scopeNN.getInstance(AnalyticsService::class.java)

		// Only a first creation counts as an app open; recreation after a configuration change
		// does not.
		if (savedInstanceState == null) {
			AppMetrica.reportAppOpen(this)
		}

		ViewCompat.setOnApplyWindowInsetsListener(binding.topContentFrame) { view, insets ->
			val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
			// Edge-to-edge drawing puts content under the bars, so the frame is padded by their
			// insets. Returning the insets unconsumed still passes them to the children.
			view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
			insets
		}

		// Only true values pass the filter, and throttleFirst keeps the first value of each
		// two-second window. For example, true at 0s, 0.5s, 1.9s and 2.1s schedules
		// UpdateUserDevice at 0s and 2.1s.
		disposables.add(
			scopeNN
				.getInstance(WalletRx::class.java)
				.needUpdateUserDevice()
				.filter { it }
				.throttleFirst(2L, TimeUnit.SECONDS)
				.observeOn(scopeNN.getInstance(AppSchedulers::class.java).mainThreadScheduler)
				.doOnNext { (launchModel as? LaunchModelImpl)?.scheduleRequest(LaunchModelImpl.Request.UpdateUserDevice) }
				.onErrorReturn { false }
				.subscribeOn(scopeNN.getInstance(AppSchedulers::class.java).ioScheduler)
				.subscribe()
		)
		// Same path as above but without throttling, so every true value schedules
		// UpdateClientPublicKey.
		disposables.add(
			scopeNN
				.getInstance(WalletRx::class.java)
				.needUpdateClientPublicKey()
				.filter { it }
				.observeOn(scopeNN.getInstance(AppSchedulers::class.java).mainThreadScheduler)
				.doOnNext { (launchModel as? LaunchModelImpl)?.scheduleRequest(LaunchModelImpl.Request.UpdateClientPublicKey) }
				.onErrorReturn { false }
				.subscribeOn(scopeNN.getInstance(AppSchedulers::class.java).ioScheduler)
				.subscribe()
		)
		// Ticks once immediately and then once a day for as long as the subscription lives. A tick
		// arriving while launchModel is null is dropped by the Maybe.empty branch.
		disposables.add(
			Observable.interval(0L, 1L, TimeUnit.DAYS)
				.flatMapMaybe { if (launchModel != null) Maybe.just(Unit) else Maybe.empty<Unit>() }
				.observeOn(scopeNN.getInstance(AppSchedulers::class.java).mainThreadScheduler)
				.doOnNext { (launchModel as? LaunchModelImpl)?.scheduleRequest(LaunchModelImpl.Request.ConfigRequest) }
				.onErrorReturn { Unit }
				.subscribeOn(scopeNN.getInstance(AppSchedulers::class.java).ioScheduler)
				.subscribe()
		)

		val sessionChanges = scopeNN.getInstance(SessionPersistence::class.java).authState
		val mainScheduler = scopeNN.getInstance(AppSchedulers::class.java).mainThreadScheduler
		// Starts at 0, so a first state whose hash code is 0 is filtered out. After that, a state
		// is dropped only when its hash equals the hash of the last state that passed.
		var previousSessionHash = 0

		disposables.add(
			sessionChanges
				.filter { it.hashCode() != previousSessionHash }
				.doOnNext { previousSessionHash = it.hashCode() }
				.observeOn(mainScheduler)
				.map { Unit }
				.subscribe { (launchModel as? LaunchModelImpl)?.scheduleRequest(LaunchModelImpl.Request.UpdateProfile) }
		)

		// The home screen follows the session: signing in or out sets the other home as root, while
		// a refreshed session of the same kind leaves the back stack alone. A sign-in from the auth
		// screens (/auth/...) is left to them: they open the authorized home, or the profile form
		// first, once the new member's profile has loaded.
		disposables.add(
			sessionChanges
				.distinctUntilChanged { previous, current ->
					(previous is AuthorizedState) == (current is AuthorizedState)
				}
				.map { authState ->
					if (authState is AuthorizedState) SparRoute.AuthorizedTabs else SparRoute.UnauthorizedTabs
				}
				.observeOn(mainScheduler)
				.filter { route -> route != SparRoute.AuthorizedTabs || router?.currentRouteKey()?.startsWith("/auth/") != true }
				.subscribe { route -> router?.setRoot(route, RouteContext("FOREGROUND_APP_SCOPE"))?.invoke() }
		)

		// The keyboard is watched through layout changes of topContentFrame, the same view that
		// receives the inset padding.
		scopeNN
			.getInstance(KeyboardModel::class.java)
			.run {
				val keyboardObserver = KeyboardObserver(binding.topContentFrame)
				disposables.add(
					keyboardObserver.observe()
						.distinctUntilChanged()
						.map { status ->
							when (status) {
								// distinctUntilChanged runs before this mapping, so two different
								// statuses other than OPEN in a row each push false.
								KeyboardObserver.KeyboardStatus.OPEN -> true
								else -> false
							}
						}
						.subscribe { isOpen -> (this as KeyboardModelImpl).keyEvents.accept(isOpen) }
				)
			}

		// Resolves DeeplinksModel on the io scheduler and discards it. This subscription is not
		// added to disposables.
		CompletableFromCallable { scope?.getInstance(DeeplinksModel::class.java) }
			.subscribeOn(scopeNN.getInstance(AppSchedulers::class.java).ioScheduler)
			.observeOn(scopeNN.getInstance(AppSchedulers::class.java).mainThreadScheduler)
			.subscribe(EmptyCompletableObserver())
		// The launch intent takes the same path as intents that arrive later through onNewIntent.
		handleDeepLinkIntent(intent)
		// NOT_FOUND and ERROR are only logged; any other status opens the deep link value when one
		// is present.
		AppsFlyerLib.getInstance().subscribeForDeepLink { result ->
			when (result.status) {
				DeepLinkResult.Status.NOT_FOUND -> Timber.i("AppsFlyer deep link not found")
				DeepLinkResult.Status.ERROR -> Timber.i("AppsFlyer deep link error: ${result.error}")
				else -> result.deepLink?.deepLinkValue?.let { openDeeplink(it, DeeplinkSource.EXTERNAL_LINK) }
			}
		}
	}

	/**
	 * A keyboard left open by one screen is closed when another screen comes on top.
	 */
	private fun createKeyboardClosingRouterObserver(): RouteObserver = object : RouteObserver {
		// Runs on every route change, whatever the two paths are, including null.
		override fun onRouteChanged(fromPath: String?, toPath: String?) {
			hideKeyboard()
		}
	}

	override fun onDestroy() {
		Timber.i("[${hashCode()}]onDestroy()")
		launchModel = null
		// When onCreate returned early the router is null, so the non-null assertion on the
		// observer is never reached.
		router?.run { routeObservers.remove(keyboardClosingObserver!!) }
		router = null
		keyboardClosingObserver = null
		// Disposing here stops the timer and the session, wallet and keyboard streams before the
		// scope they read from is closed.
		disposables.dispose()
		scope
			?.also {
				// clearDeeplink needs the scope to still be open, so it runs before reset and
				// closeScope.
				it.getInstance(DeeplinksModel::class.java).clearDeeplink()
				Toothpick.reset(it)
				Toothpick.closeScope("FOREGROUND_APP_SCOPE")
				scope = null
			}
		super.onDestroy()
	}

	override fun onNewIntent(intent: Intent) {
		Timber.i("onNewIntent()")
		super.onNewIntent(intent)
		// Every new intent is reported as an app open, unlike onCreate, which checks for
		// recreation first.
		AppMetrica.reportAppOpen(intent)
		handleDeepLinkIntent(intent)
		// AppsFlyer delivers what it resolves to the listener that onCreate subscribed.
		AppsFlyerLib.getInstance().performOnDeepLinking(intent, this)

		val uri = intent.data
		Timber.w("new intent $intent, data: $uri")
	}

	override fun onPause() {
		super.onPause()
		// Logged on every pause, including when another activity covers this one.
		analyticsService?.logEventWithoutProperties(Event.EVENT_KD_PAY_APP_ROLL_UP)
	}

	override fun onRequestPermissionsResult(
		requestCode: Int,
		permissions: Array<String>,
		grantResults: IntArray
	) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)

		// Holding the class lock makes the granted and denied dispatches run as one step for any
		// other code that locks on the same class.
		synchronized(Permissions::class.java) {
			Permissions.onPermissionsGranted(permissions, grantResults)
			Permissions.onPermissionsDenied(this, permissions, grantResults)
		}
	}

	override fun onStart() {
		super.onStart()
		(launchModel as LaunchModelImpl?)?.run {
			scheduleRequest(LaunchModelImpl.Request.OpenedAppRequest)
			scheduleRequest(LaunchModelImpl.Request.ConfigRequest)
			scheduleRequest(LaunchModelImpl.Request.UpdateProfile)
			scheduleRequest(LaunchModelImpl.Request.CheckInstallReferrer)

			val persistence = lastTokenUpdateVersionPersistence as LastTokenUpdateVersionPersistenceImpl
			val lastVersionUpdate = (persistence.preferences as AndroidAppPreferencesImpl)
				.getStringOrDefault("last_token_update_version", "")
			// When the stored version name differs from the running one, for example on the first
			// start after an update, the new name is stored and a device update is scheduled. On
			// later starts the names match and nothing is scheduled.
			if (lastVersionUpdate != AppInfo.getVersionName(appInfo)) {
				val version = AppInfo.getVersionName(appInfo)
				(persistence.preferences as AndroidAppPreferencesImpl)
					.putString("last_token_update_version", version)
				scheduleRequest(LaunchModelImpl.Request.UpdateUserDevice)
			}
		}
		val intent = Intent(this@MainActivity, ForcedStoriesSyncService::class.java)
		// BIND_AUTO_CREATE creates the service if it is not running. This bind is balanced by the
		// unbind in onStop.
		this.bindService(intent, storiesConnection, Context.BIND_AUTO_CREATE)

	}

	override fun onStop() {
		super.onStop()
		// Unbinds the same connection object that onStart bound, so each start/stop cycle leaves
		// no binding behind.
		this.unbindService(storiesConnection)
	}

	companion object {
		const val DEFAULT_VALUE = 0
	}
}
