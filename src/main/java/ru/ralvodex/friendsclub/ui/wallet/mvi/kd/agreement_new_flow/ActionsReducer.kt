/*
 * Only holds the presenter whose fields AgreementNewFlowPresenter.reduce reads.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.agreement_new_flow

class ActionsReducer(val presenter: AgreementNewFlowPresenter)
{
}
