package ru.ralvodex.friendsclub.ui.help.mvi.main

class ViewStateDiffDispatcher {
    /**
     * Must be assigned before first read, or lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var controller: HelpController
}
