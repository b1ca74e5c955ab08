/*
 * Holds a GamingPresenter reference given at construction and defines no behaviour of its own.
 */
package ru.ralvodex.friendsclub.ui.gaming.mvi.home

class ActionsReducer(val presenter: GamingPresenter)
