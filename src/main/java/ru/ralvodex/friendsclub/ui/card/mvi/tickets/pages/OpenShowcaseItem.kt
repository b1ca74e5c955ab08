/*
 * ScreenAction carrying one ShowcaseUi item; equality compares that item.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages

import tickets.entities.ShowcaseUi

data class OpenShowcaseItem(val showcaseItem: ShowcaseUi) : ScreenAction()
