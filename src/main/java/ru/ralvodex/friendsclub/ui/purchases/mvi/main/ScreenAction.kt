/*
 * Common abstract supertype that every action class in this package extends.
 */
package ru.ralvodex.friendsclub.ui.purchases.mvi.main

abstract class ScreenAction
