/*
 * Holds a FilterController that is set later; reading it before assignment throws.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.filter

internal class ViewStateDiffDispatcher {
    lateinit var controller: FilterController
}
