/*
 * Holds a late-initialised controller reference. Reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package ru.ralvodex.friendsclub.ui.apprate.mvi.apprate

class ViewStateDiffDispatcher {
    lateinit var controller: AppRateController
}
