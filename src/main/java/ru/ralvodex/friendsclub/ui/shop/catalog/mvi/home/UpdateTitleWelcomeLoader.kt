/*
 * Action carrying the name for the welcome title; the name may be null.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

data class UpdateTitleWelcomeLoader(val name: String?) : ScreenAction()
