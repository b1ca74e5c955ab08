/*
 * Holds a lateinit controller reference, which must be assigned before it is read or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package ru.ralvodex.friendsclub.ui.gaming.mvi.home

class ViewStateDiffDispatcher {

    lateinit var gamingController: GamingController
}
