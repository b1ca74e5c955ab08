/*
 * Singleton toggle action that carries no expanded value of its own, only the fact of a change.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

object PromotionExpandedStateChanged : ScreenAction()
