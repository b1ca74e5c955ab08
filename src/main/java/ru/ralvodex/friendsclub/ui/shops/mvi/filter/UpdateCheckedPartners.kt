/*
 * This action carries the model's saved selection, which replaces the screen's own.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.filter

import ru.ralvodex.friendsclub.domain.entities.shops.Shop

internal data class UpdateCheckedPartners(val checkedPartners: Set<Shop.Partner>) : ScreenAction()
