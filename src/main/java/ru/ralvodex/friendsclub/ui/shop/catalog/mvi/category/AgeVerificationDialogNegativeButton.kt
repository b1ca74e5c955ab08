/*
 * A screen action with no payload, declared as a singleton ScreenAction.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category

object AgeVerificationDialogNegativeButton : ScreenAction()
