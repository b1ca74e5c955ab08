/*
 * Declares no members; the product transformer casts it to the implementation to format prices.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer

interface MoneyToTextTransformer {
}
