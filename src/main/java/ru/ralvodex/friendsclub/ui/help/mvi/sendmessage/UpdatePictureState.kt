/*
 * A screen action that wraps a PictureState from the profile domain layer.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.sendmessage

import ru.ralvodex.friendsclub.domain.profile.PictureState

data class UpdatePictureState(val state: PictureState) : ScreenAction()
