/*
 * Tests DeliveryPresenter's private reduce through reflection, running under Robolectric. The
 * shipping model is the real ShippingModelImpl with trampoline schedulers over repository proxies.
 * Those proxies return "text" for String methods, a never-ending Observable for Observable methods
 * and null for everything else. The shipping method and address transformers are small local
 * implementations, so a ShippingMethodUi holds its method and the method's name. Commands are only
 * checked against null.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.delivery

import java.lang.reflect.Proxy
import java.math.BigDecimal
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.Command
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingAddress
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethod
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethodType
import ru.ralvodex.friendsclub.domain.shop.shipping.ShippingModelImpl
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.AddressToStringTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.dialog.ShippingMethodUi
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.transformer.ShippingMethodToShippingMethodUiTransformer

/**
 * The delivery form's rules: alcohol limits the shipping method to self pickup, and the form is
 * valid only with the destination its method needs.
 */
@RunWith(RobolectricTestRunner::class)
class DeliveryPresenterTest {

    /**
     * Observable.never() neither emits nor completes, so streams the model opens while the
     * presenter is built stay silent. Any other return type gets null.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            when (method.returnType) {
                String::class.java -> "text"
                Observable::class.java -> Observable.never<Any>()
                else -> null
            }
        } as T

    /**
     * The name is copied from the method, and the third field is null.
     */
    private val toUi = object : ShippingMethodToShippingMethodUiTransformer {
        override fun invoke(method: ShippingMethod) = ShippingMethodUi(method, method.name, null)
    }

    /**
     * An address is shown as its fullAddress.
     */
    private val toText = object : AddressToStringTransformer {
        override fun invoke(address: ShippingAddress) = address.fullAddress
    }

    /**
     * Only the model gets these schedulers. The presenter's own AppSchedulers is a proxy whose
     * scheduler getters return null, and these reduce cases don't need them.
     */
    private val schedulers = object : AppSchedulers {
        override val ioScheduler = Schedulers.trampoline()
        override val computationScheduler = Schedulers.trampoline()
        override val mainThreadScheduler = Schedulers.trampoline()
    }

    // The presenter works on the model's own requests, so the model is the real one over unused
    // repositories.
    private val presenter = DeliveryPresenter(
        toUi, toText, ShippingModelImpl(schedulers, unused(), unused(), unused()), unused<ResourceReader>(),
        unused<Router<SparRoute, RouteContext>>(), unused<AppSchedulers>()
    )

    private val initialState = DeliveryPresenter::class.java.getDeclaredMethod("initialState")
        .apply { isAccessible = true }
        .invoke(presenter) as DeliveryScreen.ViewState

    /**
     * Commands here are Command<Action>, and the cases only check whether one is returned.
     */
    @Suppress("UNCHECKED_CAST")
    private fun reduce(state: DeliveryScreen.ViewState, action: Action) =
        DeliveryPresenter::class.java.getDeclaredMethod("reduce", DeliveryScreen.ViewState::class.java, Action::class.java)
            .apply { isAccessible = true }
            .invoke(presenter, state, action) as Pair<DeliveryScreen.ViewState, Command<Action>?>

    /**
     * Both test methods share a price of zero and the same boolean. Only the type, and the name
     * derived from it, differ.
     */
    private fun method(type: ShippingMethodType) =
        toUi(ShippingMethod(type, type.name, BigDecimal.ZERO, true, BigDecimal.ZERO, null))

    @Test
    fun alcoholInTheCartAllowsOnlySelfPickup() {
        // The second argument, true, is what this test treats as alcohol in the cart. Courier
        // opens the restriction dialog and gives no command.
        val (courier, courierCommand) = reduce(initialState, ShippingMethodDialogSelected(method(ShippingMethodType.COURIER), true))
        assertTrue(courier.isAlcoholDeliveryRestrictionDialogVisible)
        assertNull(courierCommand)

        // Self pickup with the same flag passes and yields a command.
        val (self, selfCommand) = reduce(initialState, ShippingMethodDialogSelected(method(ShippingMethodType.SELF), true))
        assertFalse(self.isAlcoholDeliveryRestrictionDialogVisible)
        assertTrue(selfCommand != null)
    }

    @Test
    fun courierFormIsValidOnlyWithAnAddress() {
        // A courier form with no address fails validation. Adding any address text makes it pass.
        val courier = initialState.copy(shippingMethod = method(ShippingMethodType.COURIER))
        assertFalse(reduce(courier, ValidateForm).first.isValidForm)
        assertTrue(reduce(courier.copy(address = "Main street 1"), ValidateForm).first.isValidForm)
    }
}
