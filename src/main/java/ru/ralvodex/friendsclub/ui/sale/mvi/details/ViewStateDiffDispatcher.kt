/*
 * Holds a controller reference. It must be assigned before it is read, because lateinit throws
 * otherwise.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.details

internal class ViewStateDiffDispatcher {
    lateinit var controller: SaleDetailsController
}
