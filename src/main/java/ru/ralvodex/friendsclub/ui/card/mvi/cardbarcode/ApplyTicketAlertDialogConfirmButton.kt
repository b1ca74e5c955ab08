/*
 * A stateless screen action for pressing the confirm button of the apply-ticket alert dialog.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode

object ApplyTicketAlertDialogConfirmButton : ScreenAction()
