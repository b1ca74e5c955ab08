/*
 * Sealed root of every action in this package; Kotlin keeps its subclasses in this module and
 * package, so a when over ScreenAction can be exhaustive.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

sealed class ScreenAction
