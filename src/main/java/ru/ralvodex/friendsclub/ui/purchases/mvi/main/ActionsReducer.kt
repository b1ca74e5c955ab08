/*
 * Holds a PurchasesPresenter as a read-only public property and declares nothing else.
 */
package ru.ralvodex.friendsclub.ui.purchases.mvi.main

class ActionsReducer(val presenter: PurchasesPresenter)
