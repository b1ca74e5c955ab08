/*
 * A singleton ScreenAction with no data, so every use shares one instance.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite

object AgeRestrictionDialogDismissed: ScreenAction()
