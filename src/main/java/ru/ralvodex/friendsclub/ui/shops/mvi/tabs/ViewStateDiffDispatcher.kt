/*
 * Holds a MapTabsController that must be assigned before its first read.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.tabs

class ViewStateDiffDispatcher {

    lateinit var controller: MapTabsController

}
