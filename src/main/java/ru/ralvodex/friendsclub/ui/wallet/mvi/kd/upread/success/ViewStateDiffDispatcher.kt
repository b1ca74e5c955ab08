/*
 * Holds a SelvaNexController that must be assigned before any read, or the access throws.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.success

class ViewStateDiffDispatcher {

    lateinit var upReadController: SelvaNexController
}
