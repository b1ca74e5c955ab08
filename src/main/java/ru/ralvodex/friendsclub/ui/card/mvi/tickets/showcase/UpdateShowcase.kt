/*
 * Action delivering a new paged list of showcase items.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase

import androidx.paging.PagingData

import tickets.entities.ShowcaseUi

data class UpdateShowcase(val showcase: PagingData<ShowcaseUi>) : ScreenAction()
