/*
 * Shows a horizontal row of page indicator buttons, centred at the top of a frame, with one button
 * checked. populateButtons rebuilds the row from a page count and a drawable and restores
 * checkedIndex, while setChecked moves the selection, so the selection survives a rebuild. Each
 * button's id equals its page index.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productcard.list.image

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R

class ProductCardImageTabView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

    private val radioGroup = RadioGroup(context).apply {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_HORIZONTAL
            topMargin = context.resources.getDimension(R.dimen.spacing_medium).toInt()
        }

        orientation = RadioGroup.HORIZONTAL
    }.also { rg ->
        addView(rg)
    }

    private var checkedIndex: Int = DEFAULT_INDEX // first item is checked by default

    fun populateButtons(pageCount: Int, resourceId: Int) {
        // Clearing first makes repeated calls replace the row rather than append to it; a
        // pageCount of 0 leaves it empty.
        radioGroup.removeAllViews()
        for (index in 0 until pageCount) {
            RadioButton(context).apply {
                // setChecked relies on this, because radioGroup.check takes an id and is passed a
                // page index.
                id = index
                // Disabled buttons can't be tapped, so only setChecked changes the selection.
                isEnabled = false
                setButtonDrawable(resourceId)
                if (checkedIndex == index) isChecked = true
                // Every button except the first gets a left margin; with pageCount 3 and
                // checkedIndex 1, buttons 1 and 2 are spaced and button 1 starts checked.
                if (index != 0)
                    layoutParams = RadioGroup.LayoutParams(
                        RadioGroup.LayoutParams.WRAP_CONTENT,
                        RadioGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        val spacing = (context.resources.getDimension(R.dimen.spacing_medium)).toInt()
                        setMargins(spacing, this.topMargin, this.rightMargin, this.bottomMargin)
                    }
            }.also { rb ->
                radioGroup.addView(rb)
            }
        }
    }

    fun setChecked(index: Int) {
        // Storing the index lets a later populateButtons re-check the same page.
        this.checkedIndex = index
        radioGroup.check(index)
    }

    fun setVisible(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the row's space in the layout.
        this.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
