/*
 * Data-free singleton action; equality checks reduce to identity with ShowPurchaseHistory.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.main

object ShowPurchaseHistory : ScreenAction()
