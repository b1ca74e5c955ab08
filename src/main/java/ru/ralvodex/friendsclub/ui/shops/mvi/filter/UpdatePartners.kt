/*
 * This action carries the partner set taken from a content load state.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.filter

import ru.ralvodex.friendsclub.domain.entities.shops.Shop

internal data class UpdatePartners(val partners: Set<Shop.Partner>) : ScreenAction()
