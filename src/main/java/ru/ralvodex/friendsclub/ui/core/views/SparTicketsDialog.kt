/*
 * Builds a ticket-style bottom-sheet dialog in its constructor from the tickets_dialog layout and
 * optional specs passed as pairs and triples. Each spec that is present either fills a view
 * already in the layout or inflates a ViewStub (image, extra info, tag) and sets up the result.
 * Absent specs leave their stubs uninflated, and the fixed views are hidden. The Builder holds the
 * specs, with title and icon set through methods and the rest through public properties, and
 * build() passes them straight to the constructor.
 */
package ru.ralvodex.friendsclub.ui.core.views

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.view.View
import android.view.ViewStub
import android.widget.CompoundButton
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import bottomsheet.BottomSheetShowListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textview.MaterialTextView
import ru.ralvodex.friendsclub.ui.core.R
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton
import ru.ralvodex.friendsclub.ui.core.utils.resolveColor

/**
 * Tuple order: imageSpec is background drawable, container padding dimen, inner image padding
 * dimen. iconSpec is drawable, bitmap. extraInfo is title, value, second value. checkBoxSpec is
 * checked, text, listener. tagSpec is text, start drawable, value passed to resolveColor for the
 * tint.
 */
class SparTicketsDialog(
    context: Context,
    title: String?,
    description: CharSequence?,
    buttonSpec: Pair<String, View.OnClickListener?>?,
    cancelable: Boolean,
    imageSpec: Triple<Int, Int?, Int?>?,
    iconSpec: Pair<Int?, Bitmap?>?,
    extraInfo: Triple<String, String?, String?>?,
    checkBoxSpec: Triple<Boolean, String?, CompoundButton.OnCheckedChangeListener?>?,
    tagSpec: Triple<String, Int?, Int?>?,
    tagText: String?,
) : BottomSheetDialog(context, R.style.AppTheme_BottomSheetDialog) {

    @JvmField val contentView: View

    init {
        contentView = View.inflate(context, R.layout.tickets_dialog, null)

        val titleView = contentView.findViewById<MaterialTextView>(R.id.title)!!
        val descriptionView = contentView.findViewById<MaterialTextView>(R.id.description)!!
        val imageStub = contentView.findViewById<ViewStub>(R.id.imageStub)!!
        val extraInfoStub = contentView.findViewById<ViewStub>(R.id.extraInfoStub)!!
        val checkBox = contentView.findViewById<MaterialCheckBox>(R.id.checkBox)!!
        val tagStub = contentView.findViewById<ViewStub>(R.id.tagStub)!!
        val tag = contentView.findViewById<MaterialTextView>(R.id.tag)!!
        val mainBtn = contentView.findViewById<ProgressButton>(R.id.mainBtn)!!


        setContentView(contentView)

        // Only null hides the title or description; an empty string keeps the view shown.
        titleView.isVisible = title != null
        titleView.text = title

        descriptionView.isVisible = description != null
        descriptionView.text = description

        // The icon is set only inside the inflated image container, so iconSpec has no effect
        // unless imageSpec is also given.
        if (imageSpec != null) {
            val (imageRes, paddingRes, imagePaddingRes) = imageSpec
            val image = imageStub.inflate()
            image?.let {
                it.setBackgroundResource(imageRes)
                paddingRes?.let { res ->
                    val padding = context.resources.getDimensionPixelSize(res)
                    image.setPadding(padding, padding, padding, padding)
                }
                if (iconSpec != null) {
                    val (imgRes, imgBitmap) = iconSpec
                    val imageView = image.findViewById<AppCompatImageView>(R.id.image)!!
                    imagePaddingRes?.let {
                        val padding = context.resources.getDimensionPixelSize(it)
                        imageView.setPadding(padding, padding, padding, padding)
                    }
                    // If both a drawable and a bitmap are given, the bitmap is set last and is the
                    // one shown.
                    imgRes?.let {
                        imageView.setImageResource(it)
                    }
                    imgBitmap?.let {
                        imageView.setImageBitmap(it)
                    }
                }
            }
        }

        if (extraInfo != null) {
            val (extraInfoTitle, extraInfoValue, extraInfoSecondValue) = extraInfo
            val extraInfoView = extraInfoStub.inflate()
            val extraInfoTitleView = extraInfoView.findViewById<MaterialTextView>(R.id.extraTitle)!!
            val extraInfoValueView = extraInfoView.findViewById<MaterialTextView>(R.id.extraValue)!!
            val extraInfoSecondValueView =
                extraInfoView.findViewById<MaterialTextView>(R.id.extraSecondValue)!!
            val dot = extraInfoView.findViewById<View>(R.id.dot)!!

            extraInfoTitleView.text = extraInfoTitle
            // The value row needs both values. If either is null, both values and the dot are
            // hidden and only the title shows; for example, ("Seat", "12", null) displays just
            // "Seat".
            if (extraInfoValue != null && extraInfoSecondValue != null) {
                extraInfoValueView.isVisible = true
                extraInfoSecondValueView.isVisible = true
                dot.isVisible = true
                extraInfoValueView.text = extraInfoValue
                extraInfoSecondValueView.text = extraInfoSecondValue
            } else {
                extraInfoValueView.isVisible = false
                extraInfoSecondValueView.isVisible = false
                dot.isVisible = false
            }
        }

        checkBox.isVisible = checkBoxSpec != null
        if (checkBoxSpec != null) {
            val (checked, checkBoxTitle, checkedListener) = checkBoxSpec
            checkBox.text = checkBoxTitle
            checkBox.isChecked = checked
            checkBox.setOnCheckedChangeListener(checkedListener)
        }

        if (tagSpec != null) {
            val (tagTitle, tagStartIconId, backgroundTint) = tagSpec
            // The cast assumes the stub's layout root is a MaterialTextView, otherwise it throws
            // ClassCastException.
            val tagView = (tagStub.inflate()) as MaterialTextView
            tagView.text = tagTitle
            // The drawable is placed at the start edge, which follows layout direction, at its
            // intrinsic size.
            tagStartIconId?.let { drawableId ->
                tagView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableId, 0, 0, 0)
            }
            backgroundTint?.let {
                tagView.backgroundTintList =
                    ColorStateList.valueOf(context.resolveColor(backgroundTint))
            }
        }

        mainBtn.isVisible = buttonSpec != null
        if (buttonSpec != null) {
            val (mainBtnTitle, mainBtnClickListener) = buttonSpec
            mainBtn.text = mainBtnTitle
            mainBtn.setOnClickListener(mainBtnClickListener)
        }
        // cancelable is used only as the main button's enabled state, even when no button spec
        // hides the button; the dialog's own cancel setting is not changed here.
        mainBtn.isEnabled = cancelable

        // Fills the tag view that is always in the layout, separate from the tag inflated from
        // tagStub by tagSpec.
        tag.isVisible = tagText != null
        tag.text = tagText

        setOnShowListener(BottomSheetShowListener(this, 8))
    }

    class Builder(activity: Activity) {

        private val context = activity

        private var title: String? = null
        var description: CharSequence? = null
        var buttonSpec: Pair<String, View.OnClickListener?>? = null
        var cancelable: Boolean = true
        var imageSpec: Triple<Int, Int?, Int?>? = null
        var iconSpec: Pair<Int?, Bitmap?>? = null
        var extraInfo: Triple<String, String?, String?>? = null
        var checkBoxSpec: Triple<Boolean, String?, CompoundButton.OnCheckedChangeListener?>? = null
        var tagSpec: Triple<String, Int?, Int?>? = null
        var tag: String? = null

        fun build(): SparTicketsDialog = SparTicketsDialog(
            context, title, description, buttonSpec, cancelable, imageSpec, iconSpec, extraInfo,
            checkBoxSpec, tagSpec, tag,
        )

        fun setTitle(title: String) {
            this.title = title
        }

        /**
         * @icon - icon drawable
         * @bitmap - icon bitmap
         */
        fun setIcon(
            @DrawableRes icon: Int? = null,
            bitmap: Bitmap? = null,
        ) {
            // Calling with no arguments still stores a non-null (null, null) pair, which sets no
            // image.
            this.iconSpec = icon to bitmap
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
