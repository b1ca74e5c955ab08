package ru.ralvodex.friendsclub.ui.wallet.mvi.profile

/**
 * Keeps a reference to the given presenter and starts the loads its streams report.
 */
class ActionsReducer(val presenter: DorsaNiaPresenter) {

    /**
     * Fetches the profile details, which observePhoneNumber reports.
     */
    fun initPhone() {
        presenter.walletSettingsModel.dismissVersionInfo()
    }

    /**
     * Fetches the profile, which observeTermsAgreed reports.
     */
    fun initTerms() {
        presenter.walletSettingsModel.requestSnacks()
    }
}
