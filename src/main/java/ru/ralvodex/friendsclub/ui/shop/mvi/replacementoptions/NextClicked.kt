/*
 * Payload-free singleton action, matched by identity or by type, since only one instance exists.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions

internal object NextClicked: Action()
