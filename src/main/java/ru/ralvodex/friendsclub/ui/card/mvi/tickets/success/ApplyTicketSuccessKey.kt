/*
 * Identifies the success screen for navigation and creates a fresh ApplyTicketSuccessController
 * each time.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.success

import com.bluelinelabs.conductor.Controller

import kotlinx.parcelize.Parcelize

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
internal class ApplyTicketSuccessKey : ScreenKey() {
    override fun createController(): Controller = ApplyTicketSuccessController()
}
