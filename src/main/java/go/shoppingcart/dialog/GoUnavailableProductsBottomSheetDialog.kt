/*
 * Shows a bottom sheet that lists cart products which cannot be ordered and offers one action for
 * them. The constructor inflates the layout, sizes and expands the sheet, wires the buttons and
 * fills the list in one pass, so the dialog is ready once it is built. A state callback turns any
 * downward drag into a chain that ends in dismissal.
 */
package go.shoppingcart.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import go.shoppingcart.list.itemview.GoUnavailableItemViewModel_
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.DialogUnavailableProductsBinding
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.dialog.UnavailableProductModel

class GoUnavailableProductsBottomSheetDialog(
    context: Context,
    height: Int,
    products: List<UnavailableProductModel>,
    title: String,
    subtitle: String,
    removeButtonListener: () -> Unit
) : BottomSheetDialog(context) {

    /**
     * Inflated without a parent, so the root gets layout params only when setContentView adds it
     * to the sheet.
     */
    val binding = DialogUnavailableProductsBinding.inflate(LayoutInflater.from(context))

    init {
        with(binding) {
            setContentView(root)
            // Must follow setContentView, because the root has no layout params before that call.
            root.layoutParams.height = height
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Swiping down goes collapsed -> hidden, and a hidden sheet closes the dialog
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            behavior.state = BottomSheetBehavior.STATE_HIDDEN
                        }
                        BottomSheetBehavior.STATE_HIDDEN -> {
                            dismiss()
                        }
                        // Half-expanded is pushed to collapsed, which the branch above pushes to
                        // hidden, so every partial drag ends by closing the dialog.
                        BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })

            // The caller decides what removing means; the dialog is not dismissed here.
            buttonSecondary.setOnClickListener {
                removeButtonListener.invoke()
            }

            // The primary button is hidden and given an empty listener, so the remove action is
            // the only one offered.
            buttonPrimary!!.run {
                isVisible = false
                setOnClickListener {
                }
            }

            // The title text fills messageView, which is restyled as an H4 heading below, and the
            // subtitle fills titleView.
            messageView.text = title
            titleView.text = subtitle
            messageView.setTextAppearance(R.style.TextAppearance_FriendsClub_TitleH4)

            // One row per product, keyed by product id, with the product quantity as unit text and
            // its subtotal as price.
            recyclerView.setModels(
                products.map { product ->
                    GoUnavailableItemViewModel_()
                        .id(product.id)
                        .name(product.name)
                        .itemImageUrl(product.image)
                        .extendedMode(true)
                        .productUnit(product.quantity)
                        .price(product.subtotal)
                }
            )
        }
    }
}
