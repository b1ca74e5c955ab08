/*
 * Placeholder row that shimmers from the moment it is built, with card margins left and right and
 * half card margins top and bottom. Its only prop rotates the arrow.
 */
package ru.ralvodex.friendsclub.ui.core.items

import android.content.Context
import android.view.LayoutInflater
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.facebook.shimmer.ShimmerFrameLayout
import ru.ralvodex.friendsclub.ui.core.R
import ru.ralvodex.friendsclub.ui.core.databinding.ViewSettingsButtonLoadingModelViewBinding

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class SettingsButtonLoadingModelView(
        context: Context
) : ShimmerFrameLayout(context, null, 0) {

    val binding: ViewSettingsButtonLoadingModelViewBinding =
            ViewSettingsButtonLoadingModelViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Started in init, so every instance animates without the caller having to start it.
        startShimmer()

        resources.run {
            setPadding(
                    getDimensionPixelSize(R.dimen.cardMargins),
                    getDimensionPixelSize(R.dimen.cardHalfMargins),
                    getDimensionPixelSize(R.dimen.cardMargins),
                    getDimensionPixelSize(R.dimen.cardHalfMargins)
            )
        }
    }

    @ModelProp
    fun setExpanded(isExpanded: Boolean) {
        // Expanded points the arrow at 90 degrees, and otherwise it stays at 0.
        // SettingsButtonModelView uses 270, 90 and 0 instead.
        binding.arrow.rotation = if (isExpanded) 90f else 0f
    }

}
