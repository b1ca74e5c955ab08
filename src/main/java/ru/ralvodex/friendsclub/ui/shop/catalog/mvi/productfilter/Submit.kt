/*
 * Stateless singleton action, so every submit request is the same instance.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter

object Submit : ScreenAction()
