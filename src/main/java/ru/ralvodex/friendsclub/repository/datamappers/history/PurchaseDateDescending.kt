/*
 * Orders purchases by date, newest first, by passing the dates to compareValues in swapped order.
 */
package ru.ralvodex.friendsclub.repository.datamappers.history

import ru.ralvodex.friendsclub.domain.entities.history.Purchase

class  PurchaseDateDescending : Comparator<Purchase>{
    override fun compare(p1: Purchase, p2: Purchase): Int {
        return compareValues(p2.date, p1.date)
    }
}
