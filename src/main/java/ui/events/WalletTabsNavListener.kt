/*
 * Turns bottom navigation taps into wallet tab events. A selected menu item is mapped to a
 * WalletTab and pushed to the controller's events with key 0, while reselecting the QR item asks
 * the controller to refresh that tab.
 */
package ui.events

import android.view.MenuItem
import com.google.android.material.bottomnavigation.BottomNavigationView
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.entities.WalletTab
import ru.ralvodex.friendsclub.ui.wallet.mvi.wallettabs.WalletTabsController

internal class WalletTabsNavListener(
    private val walletTabs: WalletTabsController
) : BottomNavigationView.OnNavigationItemSelectedListener, BottomNavigationView.OnNavigationItemReselectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val tab = when (item.itemId) {
            R.id.main_menu -> WalletTab.Main
            R.id.history_menu -> WalletTab.History(null)
            R.id.qr_code_menu -> WalletTab.Pay
            R.id.operations_menu -> WalletTab.Operations
            R.id.settings_menu -> WalletTab.Settings
            else -> null
        }
        // Menu ids outside the five handled ones give null here, so nothing is emitted for them.
        tab?.let { walletTabs.events.accept(0 to it) }
        // Returning true tells BottomNavigationView to show the item as selected, even for an
        // unmapped id.
        return true
    }

    /**
     * Only reselecting qr_code_menu is acted on; other reselections are ignored.
     */
    override fun onNavigationItemReselected(item: MenuItem) {
        when (item.itemId) {
            R.id.qr_code_menu -> walletTabs.refreshQrTab(true)
        }
    }
}
