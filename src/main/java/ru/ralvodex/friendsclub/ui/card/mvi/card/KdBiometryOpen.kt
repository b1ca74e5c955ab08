/*
 * Screen action that pairs a router Pair with nextRoute; both Pair components are star-projected,
 * so handlers must cast what they read from it.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import kotlin.Pair
import ru.ralvodex.friendsclub.ui.routing.SparRoute

data class KdBiometryOpen(val router: Pair<*, *>, val nextRoute: SparRoute) : ScreenAction()
