/*
 * Builds the row list for the wallet settings screen from a state object and reports taps as
 * (code, payload) pairs on a relay that the owner supplies. Epoxy calls buildModels with the state
 * passed to setData. Each non-null part of the state adds its row, with dividers around the
 * sections. The biometry toggle and auto-login row appear only while biometry is visible, and a
 * null state gives a single blank spacer. The controller only writes to the relay; subscribers
 * decide what each integer code means.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.settings.list

import android.view.View
import android.widget.CompoundButton
import com.airbnb.epoxy.TypedEpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import ru.ralvodex.friendsclub.ui.core.items.BlankSpaceModelViewModel_
import ru.ralvodex.friendsclub.ui.core.items.Divider1Model_
import ru.ralvodex.friendsclub.ui.core.items.SettingsButtonModelViewModel_
import ru.ralvodex.friendsclub.ui.core.items.SettingsToggleModelViewModel_
import ru.ralvodex.friendsclub.ui.wallet.mvi.R
import ru.ralvodex.friendsclub.ui.wallet.mvi.settings.WalletSettingsScreen

class WalletSettingsEpoxyController(
    private val eventRelay: PublishRelay<Pair<Int, Any>>
) : TypedEpoxyController<WalletSettingsScreen.WalletSettingsState>() {

    override fun buildModels(data: WalletSettingsScreen.WalletSettingsState?) {
        if (data != null) {
            val biometryActionState = data.biometry
            val pinActionState = data.pinAction

            // The pin row goes first and exists only when pinAction is non-null. Its tap sends
            // code 1010 with Unit as the payload.
            pinActionState?.let {
                add(SettingsButtonModelViewModel_().apply {
                    id("pin_action")
                    iconRes(R.drawable.icon_lock)
                    title(it.title)
                    clickListener(View.OnClickListener {
                        eventRelay.accept(1010 to Unit)
                    })
                })
            }

            // The auto-login row sits inside this check, so a set autoLoginTitle is not shown
            // while biometry is null or hidden.
            if (biometryActionState != null && biometryActionState.isVisible) {
                add(Divider1Model_().apply {
                    id("divider_1")
                })
                add(SettingsToggleModelViewModel_().apply {
                    id("biometry_toggle")
                    iconRes(R.drawable.ic_touch_id)
                    title(biometryActionState.title)
                    checked(biometryActionState.isEnabled)
                    // Turning the switch off sends two events in order, 1004 to false and then
                    // 1018 to false. Turning it on sends only 1004 to true.
                    checkedChangeListener(CompoundButton.OnCheckedChangeListener { _, isChecked ->
                        eventRelay.accept(1004 to isChecked)
                        if (isChecked.not()) {
                            eventRelay.accept(1018 to false)
                        }
                    })
                })
                add(Divider1Model_().apply {
                    id("divider_2")
                })
                data.autoLoginTitle?.let {
                    add(SettingsButtonModelViewModel_().apply {
                        id("autologin_button")
                        iconRes(R.drawable.ic_login_gear)
                        title(it)
                        clickListener(View.OnClickListener {
                            eventRelay.accept(1017 to Unit)
                        })
                    })
                }
            }
            // The divider is added inside the let so that it appears only together with its row.
            // The documents block does the same.
            data.termsOfUseTitle?.let {
                add(Divider1Model_().apply {
                    id("divider_3")
                })
                add(SettingsButtonModelViewModel_().apply {
                    id("terms_of_use")
                    iconRes(R.drawable.ic_contract)
                    title(it)
                    clickListener(View.OnClickListener {
                        eventRelay.accept(1013 to Unit)
                    })
                })
            }
            data.documentsTitle?.let {
                add(Divider1Model_().apply {
                    id("divider_4")
                })
                add(SettingsButtonModelViewModel_().apply {
                    id("documents")
                    iconRes(R.drawable.ic_documents)
                    title(it)
                    clickListener(View.OnClickListener {
                        eventRelay.accept(1014 to Unit)
                    })
                })
            }

            // This closing divider is added for every non-null state, even when all the optional
            // rows are absent. Each divider has its own id because model ids must stay distinct
            // within one build.
            add(Divider1Model_().apply {
                id("divider_5")
            })
        } else {
            // A null state yields this one spacer and no rows.
            add(BlankSpaceModelViewModel_().apply {
                id("blank_space")
            })
        }
    }
}
