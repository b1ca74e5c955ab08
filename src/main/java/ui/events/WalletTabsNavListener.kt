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
            R.id.tab_main -> WalletTab.Main
            R.id.tab_history -> WalletTab.History(null)
            R.id.tab_operations -> WalletTab.Pay
            R.id.tab_top_up -> WalletTab.Operations
            R.id.tab_settings -> WalletTab.Settings
            else -> null
        }
        // Unknown ids send no event, yet the item is still reported as selected. Each tab goes out
        // tagged 0.
        tab?.let { walletTabs.events.accept(0 to it) }
        return true
    }

    /**
     * Only reselecting tab_operations is acted on; other reselections are ignored.
     */
    override fun onNavigationItemReselected(item: MenuItem) {
        when (item.itemId) {
            R.id.tab_operations -> walletTabs.onPayTabReselected(true)
        }
    }
}
