/*
 * Holds only an AppRatePresenter reference and declares no behaviour of its own.
 */
package ru.ralvodex.friendsclub.ui.apprate.mvi.apprate

class ActionsReducer(
    val presenter: AppRatePresenter
)
