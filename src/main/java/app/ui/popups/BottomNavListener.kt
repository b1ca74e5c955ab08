/*
 * Turns bottom navigation taps into events for the tabs controller. A new selection maps the menu
 * item to a tab and sends it tagged 2. A reselection sends it tagged 4, but only when the
 * controller's current view state already shows that tab. Items with other ids send nothing.
 */
package app.ui.popups

import android.view.MenuItem
import com.google.android.material.bottomnavigation.BottomNavigationView
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.entities.AuthorizedTab
import ru.ralvodex.friendsclub.ui.authorized.mvi.authorized.AuthorizedTabsController
import ru.ralvodex.friendsclub.ui.authorized.mvi.authorized.AuthorizedTabsScreen

class BottomNavListener(
    val controller: AuthorizedTabsController
) : BottomNavigationView.OnNavigationItemSelectedListener,
    BottomNavigationView.OnNavigationItemReselectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val tab = when (item.itemId) {
            R.id.sales -> AuthorizedTab.SALES
            R.id.card -> AuthorizedTab.CARD
            R.id.delivery -> AuthorizedTab.DELIVERY
            R.id.coupons -> AuthorizedTab.COUPONS
            R.id.profile -> AuthorizedTab.PROFILE
            else -> null
        }

        if (tab != null) {
            controller.events.accept(Pair(2, tab))
        }

        // Returning true lets the view show the item as selected, even when its id matched no tab.
        return true
    }

    override fun onNavigationItemReselected(item: MenuItem) {
        val tab = when (item.itemId) {
            R.id.sales -> AuthorizedTab.SALES
            R.id.card -> AuthorizedTab.CARD
            R.id.delivery -> AuthorizedTab.DELIVERY
            R.id.coupons -> AuthorizedTab.COUPONS
            R.id.profile -> AuthorizedTab.PROFILE
            else -> return
        }

        // A null state makes state?.tab null, which never equals a tab, so nothing is sent.
        val state = controller.state as AuthorizedTabsScreen.ViewState?
        if (state?.tab == tab) {
            controller.events.accept(Pair(4, tab))
        }
    }
}
