/*
 * Identifies one tapped color by its filter id and color id.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.entities

data class FilterColorValue(val filterId: String, val colorId: String)
