/*
 * Action carrying a nullable name, so handlers must accept a missing value.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

data class UpdateTitleWelcomeLoader(val name: String?) : ScreenAction()
