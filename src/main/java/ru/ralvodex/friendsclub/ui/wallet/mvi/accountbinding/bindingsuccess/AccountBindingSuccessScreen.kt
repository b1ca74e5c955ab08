/*
 * Groups the screen's state, its three texts and its view contract. A fresh state is not loading
 * and has its main button enabled.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.bindingsuccess

import ru.ralvodex.base.ui.mvi.core.MviView

object AccountBindingSuccessScreen {

  data class ViewState(
    val isLoading: Boolean = false,
    val isMainButtonEnabled: Boolean = true,
    val textsOnScreen: TextOnScreen
  )

  data class TextOnScreen(
    val title: CharSequence,
    val description: CharSequence,
    val button: CharSequence
  )

  interface View: MviView<ViewState>

}
