package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.confirm

import kd.confirm.ConfirmAuthController

class ViewStateDiffDispatcher {
    /**
     * Stays null until assigned, so callers must handle the null case.
     */
    var controller: ConfirmAuthController? = null
}
