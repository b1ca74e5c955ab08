/*
 * Payload-free screen action; one shared instance serves every dispatch.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch

internal object BackStarted : ScreenAction()
