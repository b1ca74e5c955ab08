/*
 * Device details holder, and as a plain class it compares by reference.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet

class DeviceInfo(val id : String?, val platform: String, val vendor: String, val store: String, val model : String, val pushToken : String, val smsHash: String?) {
}
