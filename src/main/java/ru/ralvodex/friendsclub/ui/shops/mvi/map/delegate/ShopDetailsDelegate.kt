/*
 * Keeps a fragment manager and a map fragment wrapper as public properties and defines no methods.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.map.delegate

import androidx.fragment.app.FragmentManager

class ShopDetailsDelegate(val fragmentManager: FragmentManager,
                          val mapWrapper: SupportMapFragmentWrapper) {

}
