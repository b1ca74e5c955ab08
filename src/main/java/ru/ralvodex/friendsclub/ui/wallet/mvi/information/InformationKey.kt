/*
 * A parcelable screen key holding an optional sectionId, which InformationController reads into
 * Params, and creating that controller.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.information

import com.bluelinelabs.conductor.Controller

import kotlinx.parcelize.Parcelize

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class InformationKey(val sectionId: Int?) : ScreenKey() {
    override fun createController(): Controller {
        return InformationController()
    }
}
