/*
 * Payload-free action declared as a class, so its instances compare by identity.
 */
package ru.ralvodex.friendsclub.ui.purchases.mvi.main

class RefreshList() : ScreenAction()
