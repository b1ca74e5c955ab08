/*
 * Defines one private constant, so only code in this file can see it.
 */
package ru.ralvodex.friendsclub.data.network.models.profile

private const val ANDROID_MOBILE_TYPE = "3"
