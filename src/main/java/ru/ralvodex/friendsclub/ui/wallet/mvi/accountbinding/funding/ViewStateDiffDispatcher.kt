/*
 * Holds a FundingController; reading it before assignment throws.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.funding

class ViewStateDiffDispatcher {
    lateinit var controller: FundingController
}
