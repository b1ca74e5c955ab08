/*
 * Holds the controller that render draws through; set it before reading.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.onboarding

class ViewStateDiffDispatcher {

    lateinit var controler: WalletOnboardingControler
}
