/*
 * Rebuilds GameArgs from an Intent's "data_game" bundle extra and is used by GamingActivity on
 * create and on a new intent. A missing bundle gives null. A bundle missing any of the four keys
 * throws IllegalArgumentException naming the first missing key, checked in field order.
 */
package ru.ralvodex.friendsclub.ui.gaming.mvi

import android.content.Intent

fun Intent.gameArgsFromIntent(): GameArgs? {
    val bundle = this.getBundleExtra("data_game") ?: return null
    if (!bundle.containsKey("gameUrl")) {
        throw IllegalArgumentException("Required argument \"gameUrl\" is missing")
    }
    // containsKey also passes for a key stored with a null value, in which case !! throws
    // NullPointerException.
    val gameUrl = bundle.getString("gameUrl")!!
    if (!bundle.containsKey("finishedGameUrl")) {
        throw IllegalArgumentException("Required argument \"finishedGameUrl\" is missing")
    }
    val finishedGameUrl = bundle.getString("finishedGameUrl")!!
    if (!bundle.containsKey("gameName")) {
        throw IllegalArgumentException("Required argument \"gameName\" is missing")
    }
    val gameName = bundle.getString("gameName")!!
    if (!bundle.containsKey("orientation")) {
        throw IllegalArgumentException("Required argument \"orientation\" is missing")
    }
    val orientation = bundle.getInt("orientation")
    return GameArgs(gameUrl, finishedGameUrl, gameName, orientation)
}
