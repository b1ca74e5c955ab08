/*
 * Forwards each OrderRepository call to one WestpowerApi endpoint and maps any reply to domain
 * types. setOrderEvaluationById and cloneToCart return the API's Completable directly.
 */
package ru.ralvodex.friendsclub.repository.shop

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named
import ru.ralvodex.friendsclub.data.network.api.WestpowerApi
import ru.ralvodex.friendsclub.data.network.models.orders.EstimationNM
import ru.ralvodex.friendsclub.domain.entities.orders.OrderCreation
import ru.ralvodex.friendsclub.domain.entities.orders.OrderDetails
import ru.ralvodex.friendsclub.domain.entities.orders.OrderEvaluation
import ru.ralvodex.friendsclub.repository.datamappers.order.toOrderDetails
import ru.ralvodex.friendsclub.repository.datamappers.datasource.ShoppingCartDataSource

/**
 * Receives the "Online"-qualified WestpowerApi and a ShoppingCartDataSource through injection.
 */
class OrderRepositoryImpl @Inject constructor(
  @Named("Online") val api: WestpowerApi,
  val shoppingCartDataSource: ShoppingCartDataSource) :
  OrderRepository {

  /**
   * The evaluation fields go into EstimationNM by position: delivery quality, build quality, then
   * comment.
   */
  override fun setOrderEvaluationById(orderId: Int, evaluation: OrderEvaluation): Completable =
    api.setOrderEvaluationById(
      orderId,
      EstimationNM(evaluation.deliveryQuality, evaluation.buildQuality, evaluation.assessmentComment)
    )

  override fun getOrderById(orderId: Int): Single<OrderDetails> =
    api.getOrderById(orderId).map { it.toOrderDetails() }

  /**
   * Cancelling goes through the deleteOrder endpoint. Its reply is mapped to OrderDetails the same
   * way getOrderById maps its reply.
   */
  override fun cancelOrder(orderId: Int): Single<OrderDetails> =
    api.deleteOrder(orderId).map { it.toOrderDetails() }

  override fun cloneToCart(orderId: Int): Completable = api.cloneOrderToCart(orderId)

  /**
   * Only the id of the created order is read, and it is wrapped in OrderCreation.
   */
  override fun createOrder(): Single<OrderCreation> = api.createOrder().map { OrderCreation(it.id) }
}
