package ru.ralvodex.friendsclub.ui.shops.mvi.filter

/**
 * The model's saved selection; copied into a mutable set on reduce.
 */
internal data class UpdateCheckedPartners(val checkedPartners: Set<PartnerModel>) : ScreenAction()
