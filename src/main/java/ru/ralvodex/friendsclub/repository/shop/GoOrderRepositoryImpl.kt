package ru.ralvodex.friendsclub.repository.shop

import javax.inject.Inject
import javax.inject.Named
import ru.ralvodex.friendsclub.data.network.api.SparGoApi
import ru.ralvodex.friendsclub.data.network.api.WestpowerApi
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toPaymentMethods

class GoOrderRepositoryImpl @Inject constructor(
  @Named("Go") private val westpowerApi: WestpowerApi,
  private val sparGoApi: SparGoApi) :
  GoOrderRepository {

  /**
   * This is not part of GoOrderRepository. Callers must hold the concrete type to call it.
   */
  fun getPaymentMethods() = westpowerApi.getPaymentMethods().map { it.toPaymentMethods() }.map { paymentMethods -> paymentMethods }
}
