package ru.ralvodex.friendsclub.ui.gaming.mvi

/**
 * Internal, so visible only within this module.
 */
internal val urls = listOf("https://game.example/")
