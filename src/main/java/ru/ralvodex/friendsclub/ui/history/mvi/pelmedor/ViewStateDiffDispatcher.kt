/*
 * Holds a controller that must be assigned before it is first read.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.pelmedor

class ViewStateDiffDispatcher {

    lateinit var controller: PelmeDorController
}
