/*
 * The three actions that reduce handles, one for each screen event id.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.agreement_new_flow

sealed class AgreementNewFlowScreenAction {

    object Cancel : AgreementNewFlowScreenAction()

    object Enter : AgreementNewFlowScreenAction()

    object Plug : AgreementNewFlowScreenAction()
}
