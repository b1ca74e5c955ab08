/*
 * Root type of every action the bonuses history presenter reduces into state.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.bonuses

sealed class ScreenAction
