/*
 * Empty abstract base; every action object and class here extends it.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.settings

abstract class ScreenAction
