package ru.ralvodex.friendsclub.ui.authorized.mvi.baddeeplink

class BadDeeplinkScreen {
    /**
     * A data class needs at least one property, hence the Unit stub.
     */
    data class State(val stub: Unit = Unit) {

    }
}
