/*
 * Holds a controller reference that must be assigned before it is read, or the lateinit access
 * throws.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.auth_new_flow

class ViewStateDiffDispatcher {

    lateinit var controller: AuthNewFlowController
}
