/*
 * Parcelable screen key carrying an optional account id and string resource id; the controller
 * reads it back through getScreenKey.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.invitations

import androidx.annotation.StringRes
import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class InvitationsKey(
    val accountId: String?,
    @StringRes val stringResId: Int?
) : ScreenKey() {

    /**
     * Returns a new InvitationsController on every call.
     */
    override fun createController(): Controller = InvitationsController()

}
