/*
 * Lists the user actions the onboarding presenter reduces; confirm is the only one.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.onboarding

sealed class ScreenAction {

    object OnConfirm : ScreenAction()
}
