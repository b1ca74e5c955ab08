/*
 * Loads payment methods and unbinds saved cards through the "Online" WestpowerApi, turning server
 * responses into domain values or plain completion.
 */
package ru.ralvodex.friendsclub.repository.shop

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named
import ru.ralvodex.friendsclub.data.network.api.WestpowerApi
import ru.ralvodex.friendsclub.data.network.models.payments.UnbindCardRequestNM
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toPaymentMethods

class PaymentRepositoryImpl
@Inject constructor(
    @Named("Online") private val westpowerApi: WestpowerApi
) : PaymentRepository {

    fun loadPaymentMethods(cartId: Int?): Single<List<PaymentMethod>> {
        // A cart id selects the cart-specific request, and null falls back to the request without
        // an id.
        val loadingSource = cartId?.let { westpowerApi.getPaymentMethods(it) }
                ?: westpowerApi.getPaymentMethods()
        return loadingSource
                .map<List<PaymentMethod>> { it.toPaymentMethods() }
    }


    // The response body is dropped and mapped to Unit, so callers learn only success or error.
    fun unbindCard(bindingCardId: String): Single<Unit> {
        return westpowerApi.unbindCard(UnbindCardRequestNM(bindingCardId))
                .map { }
    }

}
