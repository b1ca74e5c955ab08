/*
 * Keeps a ShopsFilterPresenter reference and declares no logic of its own.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.filter

class ActionsReducer(val presenter: ShopsFilterPresenter) {

}
