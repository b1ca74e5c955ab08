/*
 * Singleton action without data, separate from the bonusesTransferEnabled flag in
 * ServicesEnabledState.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.main

object TransferBonusesClick : ScreenAction()
