package ru.ralvodex.friendsclub.ui.wallet.mvi.wallettabs

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.WalletTab
import ru.ralvodex.friendsclub.ui.wallet.mvi.R

interface WalletTabsScreen {
    interface View : MviView<ViewState> {
        /**
         * A tab picked by the user, or reached by navigation inside the tab container.
         */
        fun selectTabIntent(): Observable<WalletTab>

        /**
         * The tab the bottom navigation highlights once selection is applied.
         */
        fun updateHighlightedTabIntent(): Observable<WalletTab>
    }
    data class ViewState(
        val selectedTab: WalletTab,
        // Keeps the state of qr tab button tab
        val qrTabButtonState: QrTabButtonState = QrTabButtonState.DEFAULT,
        val deeplinkData: Any? = null
    )

    /**
     * Compared by value, so refreshQrTab matches SCANNING by both resource ids.
     */
    data class QrTabButtonState(
        @StringRes val titleResId: Int,
        @DrawableRes val iconResId: Int
    ) {
        companion object {
            /**
             * Used when ViewState gives no button state.
             */
            val DEFAULT = QrTabButtonState(
                R.string.feature_wallet_main_qrcode_tab_title,
                R.drawable.ic_camera_kd
            )

            /**
             * In this state, picking the QR tab again makes the QR controller act, even without
             * the button's refresh flag.
             */
            val SCANNING = QrTabButtonState(
                R.string.feature_wallet_main_qrcode_tab_title_active,
                R.drawable.ic_camera
            )
        }
    }
}
