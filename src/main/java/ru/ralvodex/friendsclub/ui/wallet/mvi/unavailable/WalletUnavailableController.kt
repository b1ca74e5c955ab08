package ru.ralvodex.friendsclub.ui.wallet.mvi.unavailable

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.mosby3.mvi.MviPresenter
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.ui.wallet.mvi.R
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.ControllerKdpayUnavailableBinding

class WalletUnavailableController :
    ScopedMviController<WalletUnavailableScreen.ViewState, WalletUnavailableScreen.View,
            WalletUnavailablePresenter>(),
    WalletUnavailableScreen.View {

    @JvmField
    val diffDispatcher = ViewStateDiffDispatcher()
    /**
     * Read from the screen key each time it is accessed.
     */
    private val key
        get() = getScreenKey<WalletUnavailableKey>()
    /**
     * Valid only because createViewBinding returns this binding type.
     */
    private val screenBinding
        get() = binding as ControllerKdpayUnavailableBinding

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ViewBinding =
        ControllerKdpayUnavailableBinding.inflate(inflater, container, false)

    override fun onRootViewCreated(rootView: View) {
        // This when is used as a value, so every new KDPayUnavailableType needs its own image and
        // message pair here.
        val resources = when (key.type) {
            KDPayUnavailableType.NotYetAvailable -> R.drawable.ic_easter_egg to R.string.wallet_unavailable_description
            KDPayUnavailableType.NotEnoughCoins -> R.drawable.ic_snowflake to R.string.wallet_unavailable_description_no_coins
        }
        screenBinding.ivImage.setImageResource(resources.first)
        screenBinding.tvMessage.setText(resources.second)
        // Both close controls send the same intent and lead to the same Close action.
        screenBinding.ibClose.setOnClickListener { sendCloseIntent() }
        screenBinding.btnClose.setOnClickListener { sendCloseIntent() }
    }

    /**
     * ViewState carries no data, so there is nothing to apply here.
     */
    override fun render(state: WalletUnavailableScreen.ViewState): Unit = with(diffDispatcher) {
    }

    override fun createScopedConfig(): ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
        override fun getPresenterClass(): Class<out MviPresenter<*, *>> =
            WalletUnavailablePresenter::class.java
    }

    /**
     * Throws if screenScope has not been created before the presenter is requested.
     */
    override fun createPresenter(): MviPresenter<*, *> =
        screenScope!!.getInstance(WalletUnavailablePresenter::class.java)
}
