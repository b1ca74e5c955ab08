/*
 * Parcelable screen key holding one Int argument; createController returns a new
 * ProfileInputController each time it is called.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.profileinput

import com.bluelinelabs.conductor.Controller

import kotlinx.parcelize.Parcelize

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class ProfileInputKey(val argument: Int) : ScreenKey() {
    override fun createController(): Controller = ProfileInputController()
}
