/*
 * Shows the wallet-unavailable screen. The image and message come from the screen key's type, and
 * both close controls get click listeners. The controller obtains its presenter from its screen
 * scope. The presenter reads this controller's events relay and turns the matching events into
 * Close actions. Render draws nothing, because the state carries no data.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.unavailable

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.jakewharton.rxrelay2.PublishRelay
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.ui.wallet.mvi.R
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.ControllerKdpayUnavailableBinding
import ui.wallet.unavailable.WalletUnavailableClickListener

class WalletUnavailableController :
    ScopedMviController<WalletUnavailableScreen.ViewState, WalletUnavailableScreen.View,
            WalletUnavailablePresenter>(),
    WalletUnavailableScreen.View {

    @JvmField
    val diffDispatcher = ViewStateDiffDispatcher()

    /**
     * The same relay as events, under the name the click listeners read.
     */
    @JvmField
    val eventsRelay: PublishRelay<Pair<Int, Any>> = events
    /**
     * The cast throws if the screen was opened with a key of another type.
     */
    private val key
        get() = getScreenKey() as WalletUnavailableKey
    /**
     * Casts to the binding type that createViewBinding inflates, so it is usable only once that
     * binding exists.
     */
    private val screenBinding
        get() = viewBinding as ControllerKdpayUnavailableBinding

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ViewBinding =
        ControllerKdpayUnavailableBinding.inflate(inflater, container, false)

    override fun onRootViewCreated(rootView: View) {
        // This when is used as a value, so every new UnavailableScreen needs its own image and
        // message pair here.
        val resources = when (key.type) {
            WalletUnavailableKey.UnavailableScreen.kd -> R.drawable.ic_easter_egg to R.string.wallet_unavailable_description
            WalletUnavailableKey.UnavailableScreen.spar20 -> R.drawable.ic_snowflake to R.string.wallet_unavailable_description_no_coins
        }
        screenBinding.ivImage.setImageResource(resources.first)
        screenBinding.tvMessage.setText(resources.second)
        // The two close views get listeners with different second arguments, 0 and 1.
        screenBinding.ibClose.setOnClickListener(WalletUnavailableClickListener(this, 0))
        screenBinding.btnClose.setOnClickListener(WalletUnavailableClickListener(this, 1))
    }

    /**
     * The state holds only a stub, so there is nothing to apply from it.
     */
    override fun render(state: WalletUnavailableScreen.ViewState): Unit = with(diffDispatcher) {
    }

    /**
     * Names the presenter class for the scoped base controller.
     */
    override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
        override val presenterClass: Class<*>
            get() = WalletUnavailablePresenter::class.java
    }

    /**
     * The double-bang throws if screenScope is still null at this point.
     */
    override fun createPresenter(): WalletUnavailablePresenter =
        screenScope!!.getInstance(WalletUnavailablePresenter::class.java)
}
