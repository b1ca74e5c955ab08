/*
 * Holds a controller reference that must be assigned before it is read, or reading it throws.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread

class ViewStateDiffDispatcher {
    lateinit var controller: UpReadController
}
