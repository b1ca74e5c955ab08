/*
 * Holds a help controller that must be assigned before it is first read, or lateinit access
 * throws.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.main

internal class ViewStateDiffDispatcher {
    lateinit var controller: HelpController
}
