/*
 * Screen action carrying an LceState over a list of YantaNewsItem values.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.friendsclub.domain.entities.yanta.YantaNewsItem


 data class YantaNewsState(
    val state: LceState<List<YantaNewsItem>>
) : ScreenAction()
