/*
 * A rounded card that shows one marketplace service: title, description, a background image, a
 * logo and up to four requirement rows, each with text and a small icon. Each Epoxy prop setter
 * writes straight into the inflated binding; the images are fetched with Picasso, skipping its
 * caches. setWindowType changes the logo size and text styles, and it also stores the icon size in
 * logoSize. loadImageInto reads that field at call time, so icons only get the new size if
 * setWindowType runs before setRequirements.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.marketplace.list.model

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.google.android.material.textview.MaterialTextView
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.domain.entities.catalog.marketplace.ServiceRequirementsWithLogo
import ru.ralvodex.friendsclub.ui.core.common.entities.WindowType
import ru.ralvodex.friendsclub.ui.core.utils.dpToPx
import ru.ralvodex.friendsclub.ui.core.utils.nullIfBlank
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ViewMarketplaceItemModelBinding
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.utils.PicassoTextViewTarget

@ModelView
internal class MarketPlaceServiceView(context: Context) : CardView(context, null, 0) {
    private val binding: ViewMarketplaceItemModelBinding

    private val defaultWindowType: WindowType = WindowType.MEDIUM
    /**
     * Requirement icon size in dp. setWindowType sets it to 20 for SMALL or 24 for other
     * non-default types; loadImageInto converts it to pixels.
     */
    private var logoSize: Int = 24

    init {
        val inflater = LayoutInflater.from(context)
        binding = ViewMarketplaceItemModelBinding.inflate(inflater, this)

        // Flat card with no shadow and corners rounded by the shared 16dp radius.
        cardElevation = 0f
        radius = resources.getDimension(R.dimen.common_radius_16dp)
    }

    @ModelProp
    fun setWindowType(windowType: WindowType) {
        // MEDIUM returns at once and changes nothing, so the sizes and styles the view already has
        // stay in place.
        if (windowType == defaultWindowType) {
            return
        }

        // SMALL gets a 90dp logo and caption styles. Any other non-MEDIUM type goes to the else
        // branch, which uses a 106dp logo and larger styles.
        if (windowType is WindowType.SMALL) {
            with(binding) {
                logo.updateLayoutParams {
                    height = 90.dpToPx()
                    width = 90.dpToPx()
                }

                logoSize = 20
                description.setTextAppearance(R.style.TextAppearance_Friendsclub_Inter_Caption_Medium)

                time.setTextAppearance(R.style.TextAppearance_Friendsclub_Inter_Caption_Small)
                minPrice.setTextAppearance(R.style.TextAppearance_Friendsclub_Inter_Caption_Small)
                delivery.setTextAppearance(R.style.TextAppearance_Friendsclub_Inter_Caption_Small)
                weight.setTextAppearance(R.style.TextAppearance_Friendsclub_Inter_Caption_Small)
            }
        } else {
            with(binding) {
                logo.updateLayoutParams {
                    height = 106.dpToPx()
                    width = 106.dpToPx()
                }

                logoSize = 24
                description.setTextAppearance(R.style.TextAppearance_Friendsclub_Inter_Subheadline_Medium)

                time.setTextAppearance(R.style.TextAppearance_Friendsclub_Inter_Caption_Medium)
                minPrice.setTextAppearance(R.style.TextAppearance_Friendsclub_Inter_Caption_Medium)
                delivery.setTextAppearance(R.style.TextAppearance_Friendsclub_Inter_Caption_Medium)
                weight.setTextAppearance(R.style.TextAppearance_Friendsclub_Inter_Caption_Medium)
            }
        }
    }

    @ModelProp
    fun setTitle(title: String) {
        binding.title.text = title
    }

    @ModelProp
    fun setClickListener(listener: View.OnClickListener?) {
        // Passing null removes the card's click listener.
        setOnClickListener(listener)
    }

    @ModelProp
    fun setBackground(imageUrl: String?) {
        // A null URL makes Picasso skip the request and show only the placeholder. NO_CACHE skips
        // the disk cache and NO_STORE keeps the result out of the memory cache, so each call
        // downloads the image again.
        Picasso.get()
            .load(imageUrl?.nullIfBlank())
            .transform(ResizeTransformation())
            .networkPolicy(NetworkPolicy.NO_CACHE)
            .memoryPolicy(MemoryPolicy.NO_STORE)
            .placeholder(R.drawable.stub_service_background)
            .into(binding.background)
    }

    @ModelProp
    fun setLogo(imageUrl: String?) {
        // Uses the same loading rules as the background, but with the logo placeholder.
        Picasso.get()
            .load(imageUrl?.nullIfBlank())
            .transform(ResizeTransformation())
            .networkPolicy(NetworkPolicy.NO_CACHE)
            .memoryPolicy(MemoryPolicy.NO_STORE)
            .placeholder(R.drawable.stub_logo)
            .into(binding.logo)
    }

    @ModelProp
    fun setDescription(description: String) {
        binding.description.text = description
    }

    @ModelProp
    fun setRequirements(requirements: List<ServiceRequirementsWithLogo>?) {
        // Entries 0 to 3 go, in order, to the time, minPrice, delivery and weight rows; any
        // entries after the fourth are ignored. For example, a two-item list shows time and
        // minPrice and hides delivery and weight; a null list hides all four.
        val firstRequirement = requirements?.getOrNull(0)
        with(binding.time) {
            isVisible = firstRequirement != null
            text = firstRequirement?.value
        }
        loadImageInto(binding.time, firstRequirement?.logoUrl?.nullIfBlank())

        val secondRequirement = requirements?.getOrNull(1)
        with(binding.minPrice) {
            isVisible = secondRequirement != null
            text = secondRequirement?.value
        }
        loadImageInto(binding.minPrice, secondRequirement?.logoUrl?.nullIfBlank())

        val thirdRequirement = requirements?.getOrNull(2)
        with(binding.delivery) {
            isVisible = thirdRequirement != null
            text = thirdRequirement?.value
        }
        loadImageInto(binding.delivery, thirdRequirement?.logoUrl?.nullIfBlank())

        val fourthRequirement = requirements?.getOrNull(3)
        with(binding.weight) {
            isVisible = fourthRequirement != null
            text = fourthRequirement?.value
        }
        loadImageInto(binding.weight,  fourthRequirement?.logoUrl?.nullIfBlank())
    }

    private fun loadImageInto(textView: MaterialTextView, image: String?) {
        // The size is read here, not when the type is set. For example, after SMALL each icon is
        // resized to 20.dpToPx() on both sides.
        val logoSize = this.logoSize.dpToPx()
        Picasso.get()
            .load(image)
            .transform(ResizeTransformation())
            .resize(logoSize, logoSize)
            .networkPolicy(NetworkPolicy.NO_CACHE)
            .memoryPolicy(MemoryPolicy.NO_STORE)
            .into(PicassoTextViewTarget(textView))
    }
}
