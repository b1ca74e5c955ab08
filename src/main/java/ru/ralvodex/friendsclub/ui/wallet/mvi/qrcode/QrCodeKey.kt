package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

/**
 * Parcelize generates parceling from the constructor property, so enabled is kept across save and
 * restore.
 */
@Parcelize
class QrCodeKey(
        val enabled: Boolean
) : ScreenKey() {
    override fun createController(): Controller {
        return QrCodeController()
    }
}
