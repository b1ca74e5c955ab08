/*
 * Holds a PreferredController assigned after construction; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.preferred

internal class ViewStateDiffDispatcher {

    lateinit var controller: PreferredController
}
