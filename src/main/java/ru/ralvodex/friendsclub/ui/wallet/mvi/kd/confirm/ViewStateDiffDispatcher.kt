package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.confirm

import kd.confirm.ConfirmAuthController

class ViewStateDiffDispatcher {
    /**
     * Set by the controller in its init block, before the first render reads it.
     */
    lateinit var controller: ConfirmAuthController
}
