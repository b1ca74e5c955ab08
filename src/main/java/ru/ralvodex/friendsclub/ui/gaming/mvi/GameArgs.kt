/*
 * Holds the game URL, finish URL, name and orientation that GamingActivity uses.
 */
package ru.ralvodex.friendsclub.ui.gaming.mvi

data class GameArgs(
    val gameUrl: String,
    val finishedGameUrl: String,
    val gameName: String,
    val orientation: Int
)
