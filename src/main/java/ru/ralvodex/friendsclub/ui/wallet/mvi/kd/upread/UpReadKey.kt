/*
 * Parcelable screen key holding an account id and new-account flag; opens UpReadController, whose
 * scope reads both.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread

import com.bluelinelabs.conductor.Controller

import kotlinx.parcelize.Parcelize

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class UpReadKey(
    val accountId: String?,
    val isNew: Boolean
) : ScreenKey() {
    override fun createController(): Controller = UpReadController()
}
