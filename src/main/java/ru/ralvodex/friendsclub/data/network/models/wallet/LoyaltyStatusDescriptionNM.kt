/*
 * Nested immutable classes mirror one network response: a status with a name and advantages, whose
 * items each hold a list of params.
 */
package ru.ralvodex.friendsclub.data.network.models.wallet

data class LoyaltyStatusDescriptionNM(val data: Data) {
    data class Data(val status: Status)
    data class Status(val name: String, val advantages: Advantages)
    data class Advantages(val title: String, val description: String, val items: List<Items>)
    data class Items(val id: Int, val number: Int, val params: List<Param>)
    /**
     * Position, type and value are all raw strings; nothing here parses or checks them.
     */
    data class Param(val position: String, val type: String, val value: String)
}
