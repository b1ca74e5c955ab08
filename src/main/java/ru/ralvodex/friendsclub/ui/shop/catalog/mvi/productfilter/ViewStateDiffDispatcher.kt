/*
 * Holds a late-initialized controller; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter

class ViewStateDiffDispatcher {

  lateinit var productFilterController: ProductFilterController
}
