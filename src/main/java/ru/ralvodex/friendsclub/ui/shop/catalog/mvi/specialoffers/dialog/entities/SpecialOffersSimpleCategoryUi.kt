/*
 * Row data for one filter category: its id is both the Epoxy model id and the selection key.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.specialoffers.dialog.entities

data class SpecialOffersSimpleCategoryUi(val id: String, val label: String, val productsCount: Int)
