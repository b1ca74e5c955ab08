/*
 * Pairs an optional Google map fragment with an optional Huawei map fragment in one value; either
 * or both may be null.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.map.delegate

import com.google.android.gms.maps.SupportMapFragment

data class SupportMapFragmentWrapper(
        val googleMapFragment: SupportMapFragment?,
        val huaweiMapFragment: com.huawei.hms.maps.SupportMapFragment?
)
