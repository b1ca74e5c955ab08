/*
 * Device fields sent as JSON in the deviceInfo header; platforma defaults to "android".
 */
package ru.ralvodex.friendsclub.data.network.interceptors

data class HeaderDeviceInfo(
    val appVersion: String,
    val osVersion: String,
    val platforma: String = "android",
    val brandName: String,
    val model: String,
    val screenResolution: String
)
