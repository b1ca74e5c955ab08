/*
 * Declares a class that only stores the FundingPresenter it is given.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.funding

class ActionsReducer(val presenter: FundingPresenter)
