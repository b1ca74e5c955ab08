/*
 * Horizontal checkable row for one payment method, with an icon, a name, a loading placeholder,
 * and a trash button that has its own progress indicator. Several setters touch the same views, so
 * what the row shows depends on the order in which they run.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.dialog

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener
import ru.ralvodex.friendsclub.ui.core.views.CheckableLinearLayout
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.ItemPaymentMethodBinding

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class PaymentMethodItemView constructor(
    context: Context
) : CheckableLinearLayout(context) {

    /**
     * The two-argument inflate attaches the layout's views straight into this row, and the binding
     * is ready before init runs.
     */
    val binding = ItemPaymentMethodBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = LinearLayout.HORIZONTAL
    }

    /**
     * The placeholder wins: after setLoading(true) the icon stays hidden even when visible is
     * true, so this must run after setLoading.
     */
    fun updateIconVisibility(visible: Boolean) {
        binding.itemPaymentMethodIcon.isVisible =
            !binding.placeholder.isVisible && visible
    }

    /**
     * The progress indicator and the trash button replace each other, so the button is hidden
     * while a removal is in progress.
     */
    fun setRemoveProgressVisibility(visible: Boolean) {
        binding.itemPaymentMethodTrashProgress.isVisible = visible
        binding.itemPaymentMethodTrashBtn.isVisible = !visible
    }

    @ModelProp
    fun setCheckedLayout(isChecked: Boolean) {
        setChecked(isChecked)
    }

    @ModelProp
    fun setClickListener(listener: KeyedClickListener) {
        setOnClickListener(listener)
    }

    @ModelProp
    fun setIconRes(@DrawableRes iconRes: Int) {
        binding.itemPaymentMethodIcon.setImageResource(iconRes)
    }

    @ModelProp
    fun setLoading(loading: Boolean) {
        // On false the icon is shown whatever visibility was requested, until updateIconVisibility
        // runs again.
        binding.itemPaymentMethodIcon.isVisible = !loading
        binding.itemPaymentMethodName.isVisible = !loading
        binding.placeholder.isVisible = loading
    }

    @ModelProp
    fun setMethodEnabled(methodEnabled: Boolean) {
        val txt = binding.itemPaymentMethodName
        val img = binding.itemPaymentMethodIcon
        if (methodEnabled) {
            txt.setTextColor(ContextCompat.getColor(context, R.color.black))

            val cm = ColorMatrix()
            // Saturation 1 restores full colour, undoing a grayscale filter left on a recycled
            // view by an earlier disabled bind.
            cm.setSaturation(1f)
            val colorFilter = ColorMatrixColorFilter(cm)

            img.colorFilter = colorFilter
            img.alpha = 1f
        } else {
            txt.setTextColor(ContextCompat.getColor(context, R.color.disable_item))

            // Zero saturation renders the icon in grayscale
            val cm = ColorMatrix()
            cm.setSaturation(0f)
            val colorFilter = ColorMatrixColorFilter(cm)

            img.colorFilter = colorFilter
            img.alpha = 0.5f
        }
    }

    @ModelProp
    fun setName(name: String?) {
        binding.itemPaymentMethodName.text = name
    }

    @ModelProp
    fun setRemoveListener(listener: KeyedClickListener) {
        binding.itemPaymentMethodTrashBtn.setOnClickListener(listener)
    }
}
