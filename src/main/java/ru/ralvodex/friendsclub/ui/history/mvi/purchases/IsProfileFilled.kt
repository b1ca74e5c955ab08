/*
 * A screen action that carries one Boolean flag; data class equality compares that flag.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.purchases

data class IsProfileFilled(
    val isFilled: Boolean
) : ScreenAction()
