package ru.ralvodex.friendsclub.ui.shops.mvi.map.delegate

import androidx.fragment.app.FragmentManager

class ShopDetailsDelegate(private val fragmentManager: FragmentManager,
                          private val map: SupportMapFragmentWrapper) {

}
