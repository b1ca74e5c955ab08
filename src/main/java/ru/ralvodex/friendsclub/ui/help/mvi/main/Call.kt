package ru.ralvodex.friendsclub.ui.help.mvi.main

/* Intents */
internal object Call : ru.ralvodex.friendsclub.ui.help.mvi.main.ScreenAction()
