package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

/**
 * Carries no data, and every back press yields the same instance.
 */
object BackPressed : ScreenAction()
