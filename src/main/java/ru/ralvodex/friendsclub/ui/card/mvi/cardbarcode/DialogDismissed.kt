/*
 * Field-less object subtype of ScreenAction that receivers can match with a plain is-check.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode

object DialogDismissed : ScreenAction()
