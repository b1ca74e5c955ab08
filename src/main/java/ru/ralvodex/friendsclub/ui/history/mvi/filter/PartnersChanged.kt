/*
 * An action that carries the set of partners for the filter screen.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.filter

import ru.ralvodex.friendsclub.domain.entities.shops.Shop

internal data class PartnersChanged(val partners: Set<Shop.Partner>) : ScreenAction()
