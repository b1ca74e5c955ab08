package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.pelretra

import com.bluelinelabs.conductor.Controller

import kotlinx.parcelize.Parcelize

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

/**
 * Parcelable screen key holding the instruction URL; it creates a PelreTraController, which reads
 * that URL into its screen Params.
 */
@Parcelize
class PelreTraKey(val instructionUrl: String) :
  ScreenKey() {
    override fun createController(): Controller = PelreTraController()
}
