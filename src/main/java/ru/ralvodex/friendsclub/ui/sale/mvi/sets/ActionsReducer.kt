/*
 * Holds the SetsPresenter it is given and declares no behaviour.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.sets

class ActionsReducer(val presenter: SetsPresenter)
