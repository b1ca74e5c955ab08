/*
 * A screen action with no fields, shared as one instance and compared by identity.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

object AdsDialogRetry: ScreenAction()
