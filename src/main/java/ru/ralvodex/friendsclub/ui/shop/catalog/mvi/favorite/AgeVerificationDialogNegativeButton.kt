/*
 * A data-free ScreenAction object, matched by identity wherever actions are compared.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite

object AgeVerificationDialogNegativeButton : ScreenAction()
