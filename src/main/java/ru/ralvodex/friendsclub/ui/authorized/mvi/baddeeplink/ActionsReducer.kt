/*
 * Declares a class with no members; BadDeeplinkPresenter creates one and keeps it as its reducer
 * field.
 */
package ru.ralvodex.friendsclub.ui.authorized.mvi.baddeeplink

class ActionsReducer {

}
