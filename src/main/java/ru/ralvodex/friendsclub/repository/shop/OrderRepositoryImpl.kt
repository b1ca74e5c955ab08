package ru.ralvodex.friendsclub.repository.shop

import javax.inject.Inject
import javax.inject.Named
import ru.ralvodex.friendsclub.data.network.api.WestpowerApi
import ru.ralvodex.friendsclub.repository.datamappers.datasource.ShoppingCartDataSource

/**
 * Receives the "Go"-qualified WestpowerApi and a ShoppingCartDataSource through injection.
 */
class OrderRepositoryImpl @Inject constructor(
  @Named("Go") val api: WestpowerApi,
  val shoppingCartDataSource: ShoppingCartDataSource) :
  OrderRepository
