/*
 * An action that carries a load state with both type arguments left open, paired with a Deeplink.
 */
package ru.ralvodex.friendsclub.ui.gaming.mvi.home

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.Deeplink

data class UpdateGamesState(val state: LceStateGeneric<*, *>, val deeplink: Deeplink) : ScreenAction()
