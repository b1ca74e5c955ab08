/*
 * The common supertype of the screen's action classes and objects; being abstract and not sealed,
 * it can be subclassed anywhere.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput

abstract class ScreenAction
