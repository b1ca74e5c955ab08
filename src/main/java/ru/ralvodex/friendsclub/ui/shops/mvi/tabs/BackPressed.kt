/*
 * A single shared ScreenAction instance for a back press; it carries no data.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.tabs

object BackPressed: ScreenAction()
