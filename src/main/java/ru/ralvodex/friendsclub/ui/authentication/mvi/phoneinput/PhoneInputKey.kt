/*
 * Parcelable screen key whose createController builds a new PhoneInputController on every call.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.phoneinput

import com.bluelinelabs.conductor.Controller

import kotlinx.parcelize.Parcelize

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class PhoneInputKey : ScreenKey(){
    override fun createController(): Controller = PhoneInputController()
}
