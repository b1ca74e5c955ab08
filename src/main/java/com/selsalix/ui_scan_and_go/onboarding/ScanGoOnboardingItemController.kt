/*
 * Fills one onboarding page from its screen key, which carries resource ids for a title, a
 * description and an image. A zero id is skipped so that view keeps its layout default, and a view
 * missing from the layout is skipped through the safe call.
 */
package com.selsalix.ui_scan_and_go.onboarding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.selsalix.ui_scan_and_go.R
import ru.ralvodex.base.ui.mvi.core.BaseController
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey

class ScanGoOnboardingItemController : BaseController() {

    override val layoutId: Int = R.layout.item_calsalio_onboarding

    override fun onViewInflated(rootView: View) {
        // The cast throws if this controller was created with any other key type.
        val screenKey = getScreenKey() as ScanGoOnboardingItemKey
        val mainTextView = rootView.findViewById<TextView>(R.id.sg_onboarding_main_text)
        val descriptionTextView = rootView.findViewById<TextView>(R.id.sg_onboarding_description)
        val imageView = rootView.findViewById<ImageView>(R.id.sg_onboarding_image)
        if (screenKey.resMainText != 0)
            mainTextView?.setText(screenKey.resMainText)
        if (screenKey.resDescriptionText != 0)
            descriptionTextView?.setText(screenKey.resDescriptionText)
        if (screenKey.resImage != 0)
            imageView?.setImageResource(screenKey.resImage)

    }
}
