/*
 * Keeps sales and sale sets in one ISale list that is grown and sorted in place, then read through
 * filtered views.
 */
package ru.ralvodex.friendsclub.domain.entities.sale

data class Sales(
        override val list: List<ISale> = arrayListOf()
) : ISales {

    /**
     * Casts list to MutableList, so the list given to the constructor must be mutable; returns
     * this for chaining.
     */
    fun addSales(sales: List<Sale>): Sales {
        (list as MutableList<ISale>).addAll(sales)
        return this
    }

    fun addSets(sets: List<SalesSet>): Sales {
        (list as MutableList<ISale>).addAll(sets)
        return this
    }

    fun sort(): Sales {
        (list as MutableList<ISale>).sort()
        return this
    }

    fun getOnlySales(): List<Sale> {
        return list.filter { it.isSale }.map { it.sale!! }
    }

    fun getNonPersonal(): List<ISale> {
        return list.filter { (it.isSet) || (it.isSale && !it.sale!!.isPersonal) }
    }

    fun inSet(id: String): List<Sale> {
        val sales = getOnlySales()
        val set = list.firstOrNull { it.isSet && it.set!!.id == id } ?: return emptyList()
        // Keeps the set's campaign order and drops ids with no loaded sale: campaigns [a, b] with
        // only a loaded gives [a].
        return set.set!!.campaigns
            .map { v -> sales.firstOrNull { it.id == v } }.filterNotNull()
    }

    fun getPersonalSales() = getOnlySales().filter { it.isPersonal }

    fun getOnlyFavourites() = getOnlySales().filter { it.isFavourite }

    fun getGlobalSales() = getOnlySales().filterNot { it.isPersonal }
}
