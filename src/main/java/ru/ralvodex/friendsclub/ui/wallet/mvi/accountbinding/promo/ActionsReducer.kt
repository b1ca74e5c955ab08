/*
 * Holds the presenter so reduce can reach its router and analytics.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.promo

class ActionsReducer(val presenter: AccountBindingPromoPresenter)
