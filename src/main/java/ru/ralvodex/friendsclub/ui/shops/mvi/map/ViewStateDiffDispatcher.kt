/*
 * Holds a MapController assigned after construction; reading it earlier throws
 * UninitializedPropertyAccessException.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.map

class ViewStateDiffDispatcher {
    lateinit var mapController: MapController
}
