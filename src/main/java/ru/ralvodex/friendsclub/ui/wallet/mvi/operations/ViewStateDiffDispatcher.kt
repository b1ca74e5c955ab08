/*
 * Holds an optional OperationsController reference, null until assigned.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.operations

class ViewStateDiffDispatcher {
    var operationsController: OperationsController? = null
}
