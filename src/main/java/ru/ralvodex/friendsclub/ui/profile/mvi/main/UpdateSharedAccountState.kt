/*
 * Screen action that carries one SharedAccountState value, compared by value.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.main

import ru.ralvodex.friendsclub.domain.entities.account.SharedAccountState

data class UpdateSharedAccountState(val state: SharedAccountState) : ScreenAction()
