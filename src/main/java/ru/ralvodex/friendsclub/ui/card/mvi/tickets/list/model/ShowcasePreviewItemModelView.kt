/*
 * Draws one showcase card in an Epoxy list: a title, a date, a price with the number and the
 * currency letter styled apart, and a tag badge that shows either an icon or text. The @ModelView
 * annotation lets Epoxy build a list model whose properties call the @ModelProp setters on bind.
 * Each setter writes into a view binding that is inflated once in the constructor. setTagImage and
 * setTagText each clear the other's content and reset the badge padding, so whichever runs last
 * decides how the badge looks. setTagColor tints the badge, falling back to the tint captured at
 * construction.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.list.model

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.card.mvi.R
import ru.ralvodex.friendsclub.ui.card.mvi.databinding.ViewShowcaseLayoutBinding

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class ShowcasePreviewItemModelView(context: Context) : CardView(context, null, 0) {

    /**
     * Inflated with this card as the parent, so the layout's views become children of the card.
     */
    private val binding = ViewShowcaseLayoutBinding.inflate(LayoutInflater.from(context), this)
    private val tagImagePadding = resources.getDimensionPixelSize(R.dimen.padding)
    private val tagTextPadding = resources.getDimensionPixelSize(R.dimen.tt_spin_padding_1)
    /**
     * Read before any setter has run, so it keeps the layout's own tint that setTagColor restores
     * on null or blank input.
     */
    private val defaultTagTint = binding.tag.backgroundTintList

    init {
        setRadius(resources.getDimension(R.dimen.corner_radius_primary))
        setCardElevation(resources.getDimension(R.dimen.card_elevation))
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
    }

    @ModelProp
    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    @ModelProp
    fun setDateString(date: String) {
        binding.dateTextView.text = date
    }

    @ModelProp
    fun setPrice(price: Int) {
        // For a price of 250 the text is "250 Б" and numPriceLength is 3. The number style covers
        // [0,3), the space at index 3 stays unstyled, and the currency style covers [4,5). For a
        // negative price the minus sign counts in the length, so it gets the number style.
        val spannableString = SpannableString("$price Б")
        val numPriceLength = price.toString().length

        spannableString.setSpan(
            TextAppearanceSpan(context, R.style.ShowcasePriceNumberTextStyle),
            0,
            numPriceLength,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The +1 skips the single space between the number and the currency letter.
        spannableString.setSpan(
            TextAppearanceSpan(context, R.style.ShowcasePriceCurrencyTextStyle),
            numPriceLength + 1,
            spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.priceTextView.text = spannableString
    }

    @ModelProp(options = [ModelProp.Option.DoNotHash])
    fun setClickListener(clickListener: View.OnClickListener?) {
        setOnClickListener(clickListener)
    }

    @ModelProp(options = [ModelProp.Option.DoNotHash])
    fun setTagImage(@DrawableRes tagImage: Int?) {
        // Clears any text left by setTagText so only the icon shows; a null image hides the badge.
        binding.tag.text = null
        binding.tag.isVisible = tagImage != null
        binding.tag.setPadding(tagImagePadding, 0, tagImagePadding, 0)
        // A resource id of 0 means no drawable, so a null image also removes the icon.
        binding.tag.setCompoundDrawablesWithIntrinsicBounds(tagImage ?: 0, 0, 0, 0)
    }

    @ModelProp(options = [ModelProp.Option.DoNotHash])
    fun setTagColor(tagColor: String?) {
        // Null or blank input restores the layout's default tint.
        if (tagColor.isNullOrBlank()) {
            binding.tag.backgroundTintList = defaultTagTint
            return
        }

        // An unparseable colour string is swallowed here and keeps the previous tint.
        val colorInt: Int? = try {
            Color.parseColor(tagColor)
        } catch (e: Exception) {
            null
        }

        // Only a colour that parsed successfully replaces the tint.
        colorInt?.let {
            ColorStateList.valueOf(it).run {
                binding.tag.backgroundTintList = this
            }
        }
    }

    fun setTagText(tagText: String?) {
        // Removes any icon set by setTagImage, so the badge shows text only.
        binding.tag.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

        // Null or blank text hides the badge; the padding and text are still applied.
        binding.tag.isVisible = !(tagText.isNullOrBlank())
        binding.tag.setPadding(tagTextPadding, 0, tagTextPadding, 0)
        binding.tag.text = tagText
    }
}
