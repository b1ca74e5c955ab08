/*
 * Tests OrderDetailPresenter's private reduce through reflection, from its own initial state. The
 * order model proxy records every call by name and arguments in modelCalls and returns null. The
 * resource reader turns each lookup into "res" followed by its first argument. Every other
 * collaborator throws on any call. Here a command is a function returning the next Action or null,
 * so invoking it runs the command at once and lets the test observe model calls.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import go.common.PaymentMethodUi
import java.lang.reflect.Proxy
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.ConnectivityService
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.biometric.BiometricModel
import ru.ralvodex.friendsclub.domain.entities.errors.network.NetworkError
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod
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
import utils.WalletResponseState

/**
 * Online order detail (checkout and pay): the selected method decides how pay goes on, a wallet
 * that cannot pay keeps the selection, and an unavailable shipping method opens its dialog.
 */
class OrderDetailPresenterTest {

    /**
     * Used for collaborators that must stay untouched, because any call on them throws with the
     * method's name.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as T

    // Model commands the presenter ran, by name with their arguments
    private val modelCalls = mutableListOf<Pair<String, List<Any?>>>()

    /**
     * Returning null satisfies the model methods used here. Calls with no arguments are recorded
     * with an empty list.
     */
    private val orderDetailModel = Proxy.newProxyInstance(
        OrderDetailModel::class.java.classLoader, arrayOf(OrderDetailModel::class.java)
    ) { _, method, args -> modelCalls += method.name to (args?.toList() ?: emptyList()); null } as OrderDetailModel

    // Reads every string as its resource number
    private val resourceReader = Proxy.newProxyInstance(
        ResourceReader::class.java.classLoader, arrayOf(ResourceReader::class.java)
    ) { _, _, args -> "res${args?.firstOrNull()}" } as ResourceReader

    /**
     * Only orderDetailModel and resourceReader answer calls, so the cases must stay on paths that
     * touch nothing else.
     */
    private val presenter = OrderDetailPresenter(
        OrderDetailScreen.Params("scope", false), orderDetailModel, resourceReader,
        unused<WalletModel>(), unused<WalletSettingsModel>(), unused<ProfileModel>(), unused<BiometricModel>(),
        unused<Router<SparRoute, RouteContext>>(), unused<AnalyticsService>(), unused<PaymentMethodToUiTransformer>(),
        unused<QrToEncryptedSign>(), unused<MoneyToTextTransformer>(), unused<OrderInfoToComponentUiListTransformer>(),
        unused<ConnectivityService>(), unused<AppSchedulers>()
    )

    private val initial = OrderDetailPresenter::class.java.getDeclaredMethod("initialState")
        .apply { isAccessible = true }
        .invoke(presenter) as OrderDetailScreen.ViewState

    /**
     * Only the payment method type varies, and the other fields stay fixed between cases.
     */
    private fun method(type: PaymentMethod) = PaymentMethodUi(type, "name", 0, 0, true, false, true)

    /**
     * A command is a function that yields the next Action or null.
     */
    @Suppress("UNCHECKED_CAST")
    private fun reduce(state: OrderDetailScreen.ViewState, action: Action) =
        OrderDetailPresenter::class.java
            .getDeclaredMethod("reduce", OrderDetailScreen.ViewState::class.java, Action::class.java)
            .apply { isAccessible = true }
            .invoke(presenter, state, action) as Pair<OrderDetailScreen.ViewState, (() -> Action?)?>

    @Test
    fun payWithSelectedCardPaysTheOrderWithoutToken() {
        val card = PaymentMethod.Card("https://return", null)
        // Selecting a card returns a command whose result is ValidateForm, and reducing that
        // action marks the form valid.
        val (state, validate) = reduce(initial, PaymentMethodSelected(method(card)))
        assertEquals(ValidateForm, validate!!.invoke())
        assertTrue(reduce(state, ValidateForm).first.isValidForm)

        // Paying returns a command that yields no further action and calls payOrder with the card
        // and null. The amount 1250.50 is not among the model's arguments.
        val (_, pay) = reduce(state, PayClicked(null, BigDecimal("1250.50")))
        assertNull(pay!!.invoke())
        assertEquals(listOf("payOrder" to listOf<Any?>(card, null)), modelCalls)
    }

    @Test
    fun walletWithoutFundsShowsItsDialogAndKeepsTheSelection() {
        // The wallet exists but lacks funds.
        val state = initial.copy(walletState = WalletResponseState(isEnoughFunds = false, isExists = true))
        val (next, command) = reduce(state, PaymentMethodSelected(method(PaymentMethod.Wallet(null, null))))

        assertNull(command)
        // The wallet is not kept as the payment method, which stays as it was in the initial
        // state, null.
        assertNull(next.paymentMethod)
        // All three dialog texts come through the reader proxy, so this checks which resource ids
        // were chosen without resolving them.
        assertEquals(
            OrderDetailScreen.WalletDialogState.Visible("res2131952859", "res2131952858", "res2131952857"),
            next.walletDialogState
        )
    }

    @Test
    fun unavailableShippingMethodOpensItsDialogWithTheServerText() {
        // A bad-request error whose message, "no courier today", must become the dialog's
        // description.
        val error = NetworkError.ServerError.BadRequest("099", "no courier today", null)
        // The pay starts in progress. After the failure the pay button is enabled again, and no
        // command follows.
        val (state, command) = reduce(initial.copy(isPayProgress = true), PayResult(LceStateGeneric(false, null, error)))

        assertNull(command)
        assertTrue(state.shippingMethodErrorDialog.isVisible)
        assertEquals("no courier today", state.shippingMethodErrorDialog.description)
        assertTrue(state.isPayEnabled)
    }
}
