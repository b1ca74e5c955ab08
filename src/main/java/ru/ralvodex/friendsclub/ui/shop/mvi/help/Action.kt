/*
 * Sealed base for the help screen's actions, subclassed below in this package.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.help

sealed class Action
