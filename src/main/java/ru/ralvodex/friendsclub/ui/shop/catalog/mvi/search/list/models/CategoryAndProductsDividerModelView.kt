/*
 * Epoxy model view for a blank divider View whose props turn resource ids into stored sizes and a
 * color. Each setter resolves its resource right away and writes the result to a public field. A
 * failed lookup is logged through Timber and replaced by a fallback, 0 for sizes and black for the
 * color, so a bad id never throws out of a setter.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search.list.models

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import timber.log.Timber

@ModelView
class CategoryAndProductsDividerModelView(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : View(context, attrs, defStyle) {
    @JvmField var dividerHeight = 0
    @JvmField var dividerColor = 0
    @JvmField var dividerTopMargins = 0
    @JvmField var dividerBottomMargins = 0

    @ModelProp
    fun setDividerHeightRes(@DimenRes resource: Int) {
        dividerHeight = try {
            // getDimension returns pixels as a Float and toInt truncates, so 2.75 becomes 2.
            context.resources.getDimension(resource).toInt()
        } catch (e: Throwable) {
            Timber.e(e)
            0
        }
    }

    @ModelProp
    fun setDividerTopMarginsRes(@DimenRes resource: Int) {
        dividerTopMargins = try {
            context.resources.getDimension(resource).toInt()
        } catch (e: Throwable) {
            Timber.e(e)
            0
        }
    }

    @ModelProp
    fun setDividerBottomMarginsRes(@DimenRes resource: Int) {
        dividerBottomMargins = try {
            context.resources.getDimension(resource).toInt()
        } catch (e: Throwable) {
            Timber.e(e)
            0
        }
    }

    @ModelProp
    fun setDividerColorRes(@ColorRes resource: Int) {
        dividerColor = try {
            ContextCompat.getColor(context, resource)
        } catch (e: Throwable) {
            Timber.e(e)
            // Falls back to black rather than 0, because a color of 0 is fully transparent.
            Color.BLACK
        }
    }
}
