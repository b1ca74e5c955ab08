/*
 * Memberless type under which the money formatter is injected.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer

interface MoneyToTextTransformer
