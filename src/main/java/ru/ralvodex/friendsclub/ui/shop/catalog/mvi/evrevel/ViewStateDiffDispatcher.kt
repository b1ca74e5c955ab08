/*
 * Holds an EvreVelController reference; reading it before assignment throws.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel

class ViewStateDiffDispatcher {

  lateinit var evreVelController: EvreVelController
}
