/*
 * The sealed root of the screen's actions, so every subclass is declared in this package and
 * module.
 */
package ru.ralvodex.friendsclub.ui.gaming.mvi.home

sealed class ScreenAction
