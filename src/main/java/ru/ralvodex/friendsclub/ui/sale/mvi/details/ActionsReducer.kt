/*
 * Only holds the SaleDetailsPresenter given at construction and defines no behaviour.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.details

class ActionsReducer(val presenter: SaleDetailsPresenter)
