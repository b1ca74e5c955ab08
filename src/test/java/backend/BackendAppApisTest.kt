/*
 * Each test gets a freshly started backend, a Toothpick scope keyed by the test instance and the
 * app's own network bindings, then takes services and gateways from that scope and checks the
 * backend's answers. setUp starts the backend before building the scope. tearDown closes the
 * scope, stops the backend and closes the database. Tests that need a member call logIn first: it
 * walks the SMS login through the loyalty gateway and stores the authorized state in the shared
 * session. Tests that skip logIn run under whatever state the session starts with.
 */
package backend

import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.network.api.CatalogApi
import ru.ralvodex.friendsclub.data.network.api.SAGApi
import ru.ralvodex.friendsclub.data.network.api.ScanGoApi
import ru.ralvodex.friendsclub.data.network.api.SparGoApi
import ru.ralvodex.friendsclub.data.network.api.WestpowerApi
import ru.ralvodex.friendsclub.data.network.di.DataSourceNetworkBindings
import ru.ralvodex.friendsclub.data.network.interceptors.RetryInterceptor
import ru.ralvodex.friendsclub.data.network.models.authentification.PhoneLoginRequestNM
import ru.ralvodex.friendsclub.data.network.models.authentification.PhoneRegistrationRequestNM
import ru.ralvodex.friendsclub.data.network.models.authentification.SendConfirmSmsLoginRequestNM
import ru.ralvodex.friendsclub.repository.authentication.CodeUtilImpl
import ru.ralvodex.friendsclub.data.network.models.bonuses.TransferBonusesRequestNM
import ru.ralvodex.friendsclub.data.network.models.bonuses.TransferConfirmRequestNM
import ru.ralvodex.friendsclub.data.network.models.catalog.products.shoppingcart.ProductToShoppingCartNM
import ru.ralvodex.friendsclub.data.network.models.catalog.products.shoppingcart.ProductsToShoppingCartRequestNM
import ru.ralvodex.friendsclub.data.network.models.orders.OrderPayRequestNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.PaymentMethodNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShippingAddressRequestNM
import ru.ralvodex.friendsclub.data.network.servers.KdPayServer
import ru.ralvodex.friendsclub.data.network.servers.MiddlewareServer
import ru.ralvodex.friendsclub.data.network.servers.SparApiGate
import ru.ralvodex.friendsclub.data.storage.db.AppDatabaseProvider
import ru.ralvodex.friendsclub.data.storage.persistence.CardPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.PurchaseListPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.SessionPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.SessionPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.friendsclub.domain.entities.common.AuthorizedState
import ru.ralvodex.friendsclub.domain.entities.errors.network.NetworkError
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.util.DefaultAppSchedulers
import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module

/**
 * Drives one call of each of the app's servers through the Retrofit services and gateways that
 * the app's network bindings build, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class BackendAppApisTest {

    private lateinit var backend: BackendServer
    private lateinit var scope: Scope
    /**
     * Kept as the concrete class because logIn calls updateAuthState on it; the scope hands out
     * this same instance as SessionPersistence.
     */
    private lateinit var session: SessionPersistenceImpl
    /**
     * JUnit builds a new test instance for each test, so each test gets its own database, and
     * tearDown closes it.
     */
    private val database = AppDatabaseProvider(RuntimeEnvironment.getApplication()).get()

    /**
     * Does nothing on every call, so the session persistence can be built without a working
     * analytics service.
     */
    private object NoAnalytics : AnalyticsService {
        override fun setUserProperty(property: String, value: String) = Unit
        override fun setUserId(userId: String) = Unit
        override fun logEvent(event: Event, properties: Map<String, String>) = Unit
        override fun initialize(application: Application) = Unit
    }

    @Before
    fun setUp() {
        backend = BackendServer().start()
        val preferences = AndroidAppPreferencesImpl(RuntimeEnvironment.getApplication())
        session = SessionPersistenceImpl(preferences, NoAnalytics, CardPersistenceImpl(preferences),
            PurchaseListPersistenceImpl(preferences), database)
        // closeScope(this) in tearDown uses the same key and so releases this scope.
        scope = Toothpick.openScope(this)
        // In Toothpick, bindings from test modules take precedence over those from installModules,
        // so these three replace anything the network bindings declare for the same types.
        scope.installTestModules(object : Module() {
            init {
                bind(SessionPersistence::class.java).toInstance(session)
                bind(AppSchedulers::class.java).toInstance(DefaultAppSchedulers())
                bind(RetryInterceptor::class.java).toInstance(RetryInterceptor(0, 0))
            }
        })
        scope.installModules(object : Module() {
            init {
                // bindInto registers the app's network bindings on this module, and they fill the
                // rest of the scope.
                DataSourceNetworkBindings.bindInto(this)
            }
        })
    }

    @After
    fun tearDown() {
        // Each step undoes one step of setUp, so no scope, running server or open database carries
        // over into the next test.
        Toothpick.closeScope(this)
        backend.stop()
        database.close()
    }

    /** Logs in by SMS code as the seed's first member, as the login screen does. */
    private fun logIn(phone: String = "+79001112233"): AuthorizedState {
        val gate = scope.getInstance(SparApiGate::class.java)
        // The odata request runs under the session's current, not yet authorized state.
        // CodeUtilImpl combines its value with the phone into the kode that the login request
        // carries.
        val kode = gate.anyState { state, api -> api.requestOdata(state.sessionId) }.blockingGet()
            .let { CodeUtilImpl().generateCode(phone, it.value) }
        // The login request answers with a token and leads the backend to record an SMS code for
        // this phone.
        val token = gate.anyState { _, api -> api.requestPhoneLoginBySms(PhoneLoginRequestNM(phone, kode)) }.blockingGet().value
        // Reads the recorded code straight from the backend, where a user would read the SMS; the
        // !! fails the login if no code was recorded.
        val code = backend.state.lastCode(phone)!!
        val login = gate.anyState { _, api -> api.sendConfirmSmsLogin(SendConfirmSmsLoginRequestNM(token, code)) }.blockingGet()
        // Storing the state in the session lets calls made after logIn in the same test see an
        // authorized member.
        return AuthorizedState(login.Id, login.SessionId).also { session.updateAuthState(it) }
    }

    @Test
    fun loyaltyServerLogsInBySmsCodeAndCountsTheBalanceFromThePurchases() {
        logIn()

        // onlyAuthorized needs the stored state to be authorized, so this call depends on the
        // logIn above.
        val profile = scope.getInstance(SparApiGate::class.java)
            .onlyAuthorized { state, api -> api.getProfile(state.sessionId, state.contactId) }.blockingGet()

        assertEquals("Anna", profile.FirstName)
        // 500 welcome bonus + 1% of 233.80, of 161.25 and of 293.50 at the base level
        assertEquals("506.89", profile.ActiveBalance)
        assertEquals("Base", profile.LevelName)
    }

    @Test
    fun loyaltyServerRefusesToRegisterAPhoneItAlreadyKnows() {
        // The phone has spaces and a hyphen but the same digits as the seed member's phone that
        // logIn defaults to. The refusal shows the backend matches numbers whatever that
        // formatting.
        val call = runCatching {
            scope.getInstance(SparApiGate::class.java)
                .anyState { _, api -> api.requestPhoneRegistration(PhoneRegistrationRequestNM("sig", "+7 900 111-22-33", kode = null)) }
                .blockingGet()
        }

        // The exception text is the assertion message, so an unexpected success reports null.
        assertTrue(call.exceptionOrNull().toString(), call.isFailure)
        // A refused registration must also leave no registration SMS behind.
        assertTrue(backend.state.sms.none { it.purpose == SparRoutes.REGISTRATION })
    }

    @Test
    fun middlewareMovesBonusesOnlyOnceTheSmsCodeConfirmsTheTransfer() {
        logIn()
        val middleware = scope.getInstance(MiddlewareServer::class.java)

        // Sending only opens the transfer; no bonuses move until it is confirmed.
        val sent = middleware.sendTransfer(TransferBonusesRequestNM("+79004445566", 100f, "phone")).blockingGet()
        // The wrong code must fail without closing the transfer, because the right code confirms
        // the same Transfer_id just below.
        val wrong = runCatching { middleware.confirmTransfer(TransferConfirmRequestNM(sent.Transfer_id, "0000")).blockingGet() }
        // The confirmation code goes to the sender's phone, the one logIn used, not to the
        // recipient's.
        val code = backend.state.lastCode("+79001112233")
        val confirmed = middleware.confirmTransfer(TransferConfirmRequestNM(sent.Transfer_id, code)).blockingGet()

        assertTrue(sent.WaitingConfirm)
        assertTrue(wrong.isFailure)
        // The 506.89 balance from login, less the 100 sent, leaves 406.89.
        assertEquals(406.89f, confirmed.Balance, 0.001f)
        assertEquals(220.0, backend.state.accountByPhone("+79004445566")!!.balance, 0.001)
        // The attempt with the wrong code adds no entry: the single transfer shows once, as
        // outgoing for the sender.
        assertEquals(listOf("outgoing"), middleware.getTransfers().blockingGet().items.map { it.type })
    }

    @Test
    fun processingServerDescribesTheLevelAskedFor() {
        // The last argument names the level; the test changes only that one to get a refusal.
        val advantage = scope.getInstance(KdPayServer::class.java)
            .getAdvantage("1", "5.0", "android", "1080x1920", "L2").blockingGet()

        assertEquals("Silver", advantage.data.status.name)
    }

    @Test
    fun processingServersRefusalReachesTheCallerAsARefusalNotATimeOut() {
        val unknown = runCatching {
            scope.getInstance(KdPayServer::class.java).getAdvantage("1", "5.0", "android", "1080x1920", "no-such-level").blockingGet()
        }

        // Any failure passes except a TimeOut, so a refusal that reached the caller as a timeout
        // would fail the test.
        assertTrue(unknown.exceptionOrNull().toString(), unknown.isFailure && unknown.exceptionOrNull() !is NetworkError.ConnectivityError.TimeOut)
    }

    @Test
    fun catalogueFindsProductsByTheirName() {
        val found = scope.getInstance(CatalogApi::class.java).search("milk", 0, 10).blockingGet()

        // Both the names on this page and totalElements must show one single match.
        assertEquals(listOf("Milk 3.2% 1 l"), found.content.products!!.map { it.name })
        assertEquals(1, found.pageable.totalElements)
    }

    @Test
    fun deliveryShopTotalsTheCartAndLeavesTheOrderUnpaidUntilThePaymentIsConfirmed() {
        logIn()
        // The names "Online" and "Go" pick two distinct WestpowerApi services from the same scope.
        val shop = scope.getInstance(WestpowerApi::class.java, "Online")

        val cart = shop.changeProductToShoppingCart(ProductsToShoppingCartRequestNM(listOf(ProductToShoppingCartNM(121, 1, 5.0)))).blockingGet()
        shop.changeShippingAddress(ShippingAddressRequestNM("12", "1", "3", "Sample City, Central St, 5")).blockingGet()
        val order = shop.createOrder().blockingGet()
        // Paying only starts the payment; the backend leaves it unconfirmed until confirmPayment
        // is called below.
        shop.payOrder(order.id, OrderPayRequestNM(null, PaymentMethodNM("card", null))).blockingGet()
        val before = shop.getPaymentOrderStatus(order.id).blockingGet()
        backend.state.confirmPayment("westpower", order.id)
        val after = shop.getPaymentOrderStatus(order.id).blockingGet()

        // the cart: 5 x 219.00 at full price; the order adds the courier's 199 as it is below the free delivery threshold
        assertEquals(1095.0, cart.totalPrice!!, 0.001)
        // An unconfirmed payment reports rejected, not paid.
        assertEquals("rejected", before.type)
        assertEquals("paid", after.type)
        // 1095 for the goods plus 199 for the courier gives 1294.
        assertEquals(1294.0, after.amount, 0.001)
        // Paying the order empties the cart it was made from.
        assertTrue(shop.getMyShoppingCart().blockingGet().items!!.isEmpty())
    }

    @Test
    fun theExpressServiceKeepsItsOwnCart() {
        logIn()
        val online = scope.getInstance(WestpowerApi::class.java, "Online")
        val express = scope.getInstance(WestpowerApi::class.java, "Go")

        online.changeProductToShoppingCart(ProductsToShoppingCartRequestNM(listOf(ProductToShoppingCartNM(101, 1, 3.0)))).blockingGet()
        val expressCart = express.changeProductToShoppingCart(ProductsToShoppingCartRequestNM(listOf(ProductToShoppingCartNM(302, 2, 1.5)))).blockingGet()

        // The express cart holds only its own item, and the online cart below still holds only its
        // item, so neither call touched the other cart.
        assertEquals(listOf(302), expressCart.items!!.map { it.productId })
        // what comes off the full price of 1.5 units
        assertEquals(30.0, expressCart.discountTotalPrice!!, 0.001)
        assertEquals(listOf(101), online.getMyShoppingCart().blockingGet().items!!.map { it.productId })
    }

    @Test
    fun expressShopFindsAProductByItsBarcode() {
        // This test makes no logIn call, so the barcode lookup works without a member.
        val product = scope.getInstance(SparGoApi::class.java).barcodeSearch("4600000000042").blockingGet()

        assertEquals("Rye bread 400 g", product.name)
        assertEquals(54.0, product.price.value, 0.001)
    }

    @Test
    fun scanAndGoKeepsTheScannedItemsOfTheMembersBucket() {
        logIn()
        val scanGo = scope.getInstance(ScanGoApi::class.java)

        // The Completable calls are awaited so each step finishes before the next reads the
        // bucket.
        scanGo.createNewBucket(101).blockingAwait()
        // single() fails unless the member has exactly one bucket, the one just created.
        val bucket = scanGo.findAllBucketByUser().blockingGet().single().bucket
        scanGo.addItemToBucket(bucket.id, 301, 1.5, "2100000003013").blockingAwait()
        val items = scanGo.getAllItemsFromBucket(bucket.id).blockingGet()

        assertEquals(101L, bucket.shopId)
        assertEquals(listOf("Apples"), items.map { it.realPrice.name })
        // The 1.5 passed to addItemToBucket comes back as the item's weight.
        assertEquals(1.5, items.single().weight!!, 0.001)
    }

    @Test
    fun priceCheckerAnswersForAKnownShopOnly() {
        val sag = scope.getInstance(SAGApi::class.java)

        // A price of 99 against an original 119 means 20 off.
        val price = sag.getProductByShopAndCode("102", "2100302010009", false).blockingGet()
        // The same code at shop 999 must fail, because that shop is unknown.
        val unknownShop = runCatching { sag.getProductByShopAndCode("999", "2100302010009", false).blockingGet() }

        assertEquals(99.0, price.price, 0.001)
        assertEquals(119.0, price.originalPrice!!, 0.001)
        assertTrue(unknownShop.isFailure)
    }
}
