/*
 * The two orientations a GameModel can declare, portrait or landscape.
 */
package ru.ralvodex.friendsclub.domain.entities.tickets

enum class GameModelOrientation {
    PORTRAIT, LANDSCAPE,
}
