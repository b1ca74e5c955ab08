package ru.ralvodex.friendsclub.ui.card.mvi.card

import ru.ralvodex.base.domain.entities.LceStateGeneric

 /**
  * Screen action carrying the load state of the Yanta news block.
  */
 data class YantaNewsState(
    val state: LceStateGeneric<*, *>
) : ScreenAction()
