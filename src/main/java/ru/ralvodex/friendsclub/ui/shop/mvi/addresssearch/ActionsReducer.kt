/*
 * Keeps a reference to the address search presenter and declares no methods.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch

class ActionsReducer(val addressSearchPresenter: AddressSearchPresenter)
