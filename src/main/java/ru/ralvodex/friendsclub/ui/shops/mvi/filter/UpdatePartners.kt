package ru.ralvodex.friendsclub.ui.shops.mvi.filter

/**
 * The full loaded list; every entry becomes checked when nothing has been chosen yet.
 */
internal data class UpdatePartners(val partners: Set<PartnerModel>) : ScreenAction()
