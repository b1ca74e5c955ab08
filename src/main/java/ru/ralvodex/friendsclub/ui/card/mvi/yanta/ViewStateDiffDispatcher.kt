/*
 * Holds only a controller reference; reading it before it is set throws.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.yanta

class ViewStateDiffDispatcher {

    lateinit var controller: YantaController

}
