/*
 * Parcelable screen key; each createController call returns a new AgreementNewFlowController.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.agreement_new_flow

import com.bluelinelabs.conductor.Controller

import kotlinx.parcelize.Parcelize

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class AgreementNewFlowKey : ScreenKey() {

    override fun createController(): Controller {
        return AgreementNewFlowController()
    }

}
