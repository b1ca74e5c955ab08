/*
 * Contract for any type that exposes a list of ISale entries.
 */
package ru.ralvodex.friendsclub.domain.entities.sale

interface ISales {
    val list: List<ISale>
}
