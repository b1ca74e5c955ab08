/*
 * Sealed base type, so the compiler knows every Action subclass when a when expression checks them
 * all.
 */
package ru.ralvodex.friendsclub.ui.document.mvi.document

sealed class Action
