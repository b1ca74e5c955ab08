/*
 * A stateless screen action for pressing the decline button of the apply-ticket alert dialog.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode

object ApplyTicketAlertDialogDeclineButton : ScreenAction()
