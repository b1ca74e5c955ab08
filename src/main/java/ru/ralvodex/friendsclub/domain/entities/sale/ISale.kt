/*
 * Contract for comparable entries that expose a priority, a nullable Sale, a nullable SalesSet and
 * two flags.
 */
package ru.ralvodex.friendsclub.domain.entities.sale

interface ISale : Comparable<ISale> {
    val priority : Long
    val sale : Sale?
    val set : SalesSet?
    val isSale : Boolean
    val isSet : Boolean
}
