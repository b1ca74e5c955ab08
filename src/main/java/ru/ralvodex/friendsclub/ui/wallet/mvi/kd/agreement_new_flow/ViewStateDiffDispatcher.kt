/*
 * Holds a lateinit controller reference that must be set before it is read.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.agreement_new_flow

class ViewStateDiffDispatcher {

    lateinit var controller: AgreementNewFlowController

}
