/*
 * Holds a lateinit controller that must be assigned before any read.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions

class ViewStateDiffDispatcher {
    lateinit var controller: ReplacementOptionsController
}
