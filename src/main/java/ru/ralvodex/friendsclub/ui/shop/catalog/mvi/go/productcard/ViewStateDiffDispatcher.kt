/*
 * Holds a lateinit controller, and reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard

class ViewStateDiffDispatcher {
    lateinit var controller: GoProductCardController
}
