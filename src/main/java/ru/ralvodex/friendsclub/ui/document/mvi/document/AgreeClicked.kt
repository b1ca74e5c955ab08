/*
 * Action with no arguments, declared as a singleton object, so every reference is the same
 * instance.
 */
package ru.ralvodex.friendsclub.ui.document.mvi.document

object AgreeClicked : Action()
