package ru.ralvodex.friendsclub.repository.datamappers.datasource

interface ShoppingCartDataSource {
    /**
     * Own type so a shop number can be injected apart from any other Int.
     */
    data class ShopId(val value: Int)
}
