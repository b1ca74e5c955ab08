/*
 * Action carrying the showcase item the user picked on screen.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase

import tickets.entities.ShowcaseUi

data class ShowcaseSelected(val showcase: ShowcaseUi) : ScreenAction()
