/*
 * Action carrying a new, possibly null, description; being a data class, it compares by value.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions

internal data class DescriptionChanged(val description: String?): Action()
