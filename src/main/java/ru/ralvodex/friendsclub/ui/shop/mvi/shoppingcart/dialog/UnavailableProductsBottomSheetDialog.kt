package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.DialogUnavailableProductsBinding

/**
 * Height of the window area left free by the system bars; the sheet is sized to it.
 */
fun Activity.getAvailableHeight(): Int {
    val visibleFrame = Rect()
    window.decorView.getWindowVisibleDisplayFrame(visibleFrame)
    return visibleFrame.height()
}

/**
 * Bottom sheet listing the cart products that can't be ordered. The primary button removes them;
 * the secondary one is shown only when its text is given.
 */
class UnavailableProductsBottomSheetDialog(
    context: Context,
    maxSheetHeight: Int,
    unavailableProducts: List<UnavailableProductModel>,
    title: String,
    message: String? = null,
    onButtonPrimaryClick: () -> Unit,
    buttonPrimaryText: String?,
    onButtonSecondaryClick: (() -> Unit)? = null,
    buttonSecondaryText: String? = null
) : BottomSheetDialog(context) {

    val binding = DialogUnavailableProductsBinding.inflate(LayoutInflater.from(context))

    init {
        with(binding) {
            setContentView(root)
            root.layoutParams.height = maxSheetHeight
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // A collapsed sheet is hidden right away, and a hidden sheet closes the dialog.
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_COLLAPSED -> behavior.state = BottomSheetBehavior.STATE_HIDDEN
                        BottomSheetBehavior.STATE_HIDDEN -> dismiss()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })

            titleView.text = title
            messageView.isVisible = message != null
            messageView.text = message
            buttonPrimary.text = buttonPrimaryText
            buttonPrimary.setOnClickListener { onButtonPrimaryClick() }
            buttonSecondary.isVisible = buttonSecondaryText != null
            buttonSecondary.text = buttonSecondaryText
            buttonSecondary.setOnClickListener { onButtonSecondaryClick?.invoke() }

            recyclerView.setModels(
                unavailableProducts.map { product ->
                    UnavailableProductView_().apply {
                        id(product.id.toLong())
                        name = product.name
                        price = product.price
                        image = product.image
                        subtotal = product.subtotal
                    }
                }
            )
        }
    }
}
