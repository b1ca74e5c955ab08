/*
 * Carries a range filter's id with its newly selected bounds.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.entities

data class FilterSliderValue(val filterId: String, val minSelected: Float, val maxSelected: Float)
