/*
 * Holds a SaleListController assigned after construction; reading it earlier throws
 * UninitializedPropertyAccessException.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.list

class ViewStateDiffDispatcher {

    lateinit var saleListController: SaleListController
}
