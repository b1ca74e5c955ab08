package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput

import androidx.fragment.app.FragmentActivity
import com.jakewharton.rxrelay2.PublishRelay

/**
 * Callbacks push into relay; a PublishRelay drops results while nobody subscribes.
 */
class BioAuthHelper(val fragmentActivity: FragmentActivity) {
    val relay: PublishRelay<BioAuthHelperResult> = PublishRelay.create()
}
