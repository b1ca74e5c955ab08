/*
 * ScreenAction carrying one partner; data-class equality compares by that partner.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.filter

import ru.ralvodex.friendsclub.domain.entities.shops.Shop

data class SelectPartner(val partner: Shop.Partner) : ScreenAction()
