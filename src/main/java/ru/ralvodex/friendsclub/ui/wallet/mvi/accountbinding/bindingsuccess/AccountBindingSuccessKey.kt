/*
 * A parcelable screen key that holds an optional message id and creates a new
 * AccountBindingSuccessController when asked.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.bindingsuccess

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class AccountBindingSuccessKey(val messageId: Int?) : ScreenKey() {

  override fun createController(): Controller {
    return AccountBindingSuccessController()
  }
}
