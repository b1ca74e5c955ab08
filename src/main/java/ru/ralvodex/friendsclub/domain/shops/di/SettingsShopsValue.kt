/*
 * Immutable holder of one flag, isDelivery, with value-based equality.
 */
package ru.ralvodex.friendsclub.domain.shops.di

data class SettingsShopsValue(
    val isDelivery: Boolean
)
