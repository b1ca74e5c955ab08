/*
 * Root of a closed set of actions; every subtype is declared in this package.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.preferred

/**
 * Sealed, so a when over Action can be exhaustive without an else branch.
 */
sealed class Action { }
