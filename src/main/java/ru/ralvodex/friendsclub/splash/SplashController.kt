/*
 * A splash screen controller that inflates controller_splash and does no view setup after
 * inflation.
 */
package ru.ralvodex.friendsclub.splash

import android.view.View
import ru.ralvodex.base.ui.mvi.core.BaseController
import ru.ralvodex.friendsclub.R

class SplashController : BaseController() {

    override val layoutId: Int = R.layout.controller_splash
    override fun onViewInflated(rootView: View) {}
}
