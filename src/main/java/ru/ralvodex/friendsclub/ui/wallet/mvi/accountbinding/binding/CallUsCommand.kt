/*
 * Starts a phone call through the presenter's phone call manager. The cast throws unless that
 * manager is an AndroidPhoneCallManager.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

import ru.ralvodex.friendsclub.ui.core.phone.AndroidPhoneCallManager

class CallUsCommand(private val presenter: AccountBindingPresenter) : () ->  ScreenAction? {
    override fun invoke(): ScreenAction? {
        (presenter.phoneCallManager as AndroidPhoneCallManager).makeCall()
        return null
    }
}
