/*
 * Backs GoOrderRepository with the same two APIs. Payment methods and card unbinding use the
 * "Go"-named WestpowerApi, and every order operation uses SparGoApi. Each method makes one call
 * and maps the reply, if there is one, to a domain type, with no state kept between calls. Unlike
 * pay in GoOrderCreationRepositoryImpl, order lets a failed payment call reach the subscriber as
 * an error.
 */
package ru.ralvodex.friendsclub.repository.shop

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named
import ru.ralvodex.friendsclub.data.network.api.SparGoApi
import ru.ralvodex.friendsclub.data.network.api.WestpowerApi
import ru.ralvodex.friendsclub.data.network.models.orders.EstimationNM
import ru.ralvodex.friendsclub.data.network.models.payments.UnbindCardRequestNM
import ru.ralvodex.friendsclub.domain.entities.orders.GoOrder
import ru.ralvodex.friendsclub.domain.entities.orders.GoOrderResponse
import ru.ralvodex.friendsclub.domain.entities.orders.OrderEvaluation
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPay
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPayResult
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod
import ru.ralvodex.friendsclub.repository.datamappers.order.toGoOrder
import ru.ralvodex.friendsclub.repository.datamappers.order.toGoOrderResponse
import ru.ralvodex.friendsclub.repository.datamappers.order.toOrderPayRequest
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toPaymentMethods

class GoOrderRepositoryImpl @Inject constructor(
  @Named("Go") private val westpowerApi: WestpowerApi,
  val sparGoApi: SparGoApi) :
  GoOrderRepository {

  override fun getPaymentMethods(): Single<List<PaymentMethod>> = westpowerApi.getPaymentMethods().map { it.toPaymentMethods() }.map { paymentMethods -> paymentMethods }

  /**
   * The evaluation fields go into EstimationNM by position: delivery quality, build quality, then
   * comment.
   */
  override fun setOrderEvaluationById(orderId: Int, evaluation: OrderEvaluation): Completable =
    sparGoApi.setOrderEvaluationById(
      orderId,
      EstimationNM(evaluation.deliveryQuality, evaluation.buildQuality, evaluation.assessmentComment)
    )

  /**
   * Page size is fixed at 10. page is passed through unchanged, so the caller tracks which page
   * comes next.
   */
  override fun getOrders(page: Int, isActive: Boolean): Single<GoOrderResponse> =
    sparGoApi.getOrders(page, 10, isActive).map { it.toGoOrderResponse() }

  override fun fetchOrder(orderId: Int): Single<GoOrder> = sparGoApi.getOrder(orderId).map { it.toGoOrder() }

  /**
   * Cancelling goes through the deleteOrder endpoint and emits nothing on success.
   */
  override fun cancelOrder(orderId: Int): Completable = sparGoApi.deleteOrder(orderId)

  override fun cloneOrder(orderId: Int): Completable = sparGoApi.cloneOrder(orderId)

  /**
   * orderPay.id serves as both the request's order id and the id in the result. toOrderPayRequest
   * runs when order is called, before any subscription.
   */
  override fun order(orderPay: OrderPay): Single<OrderPayResult> =
    sparGoApi.payOrder(orderPay.id, orderPay.toOrderPayRequest())
      .map { OrderPayResult(orderPay.id, orderPay.paymentMethod, it.formUrl, it.sbpUrl) }

  /**
   * Emits the given id once the call succeeds; the reply body is not read.
   */
  override fun unbindCard(boundCardId: String): Single<String> =
    westpowerApi.unbindCard(UnbindCardRequestNM(boundCardId)).map { boundCardId }
}
