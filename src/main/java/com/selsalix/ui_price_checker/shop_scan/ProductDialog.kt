/*
 * Bottom sheet that shows one product's name, price and unit from its fragment arguments, plus a
 * struck-through original price and a discount badge when both are supplied. onCreateView inflates
 * the binding, onViewCreated fills it and wires both buttons, and onDismiss clears it before
 * invoking the dismiss callback. Callers put values under the companion's ARG_ keys and may set
 * the two callbacks before showing the dialog.
 */
package com.selsalix.ui_price_checker.shop_scan

import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selsalix.ui_price_checker.R
import com.selsalix.ui_price_checker.databinding.DialogProductInfoBinding

import app.dallabex.scan.ScannerLazyProvider

class ProductDialog : BottomSheetDialogFragment() {

    /**
     * Invoked on each primary button tap; while null, taps do nothing.
     */
    var primaryActionCallback: ScannerLazyProvider? = null
    /**
     * Invoked from onDismiss, after the binding has already been cleared.
     */
    var dismissCallback: ScannerLazyProvider? = null

    /**
     * Set in onCreateView and nulled in onDismiss; onViewCreated dereferences it with !!, so it
     * relies on onCreateView having run first.
     */
    var binding: DialogProductInfoBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View {
        binding = DialogProductInfoBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cleared before the callback runs, so the dismiss callback must not reach into binding.
        binding = null
        dismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // With no arguments bundle these lookups yield null, which leaves the text views empty.
        binding!!.name.text = arguments?.getString(ARG_NAME)
        binding!!.price.text = arguments?.getString(ARG_PRICE_TEXT)
        binding!!.unit.text = arguments?.getString(ARG_UNIT_TEXT)

        // Missing arguments make these null; empty or null text or a percent of exactly 0 hides
        // both views, so text "" with 15 still hides them.
        val originalPriceText = arguments?.getString(ARG_ORIGINAL_PRICE_TEXT, "")
        val discountPercent = arguments?.getInt(ARG_DISCOUNT_PERCENT, 0)

        if (originalPriceText.isNullOrEmpty() || discountPercent == 0) {
            binding!!.originalPrice.visibility = View.GONE
            binding!!.discountBadge.visibility = View.GONE
        } else {
            // The percent is formatted into the sale pattern as the badge text.
            binding!!.discountBadge.text = getString(R.string.product_sale_pattern, discountPercent)
            val string = getString(
                R.string.product_original_price_pattern,
                originalPriceText
            ) // original price, shown crossed out
            val spannable = SpannableString(string)
            // Strikes from index 2 to the end, leaving the first two characters of the formatted
            // string plain; a 9-character string gets characters 2 to 8 struck.
            spannable.setSpan(
                StrikethroughSpan(),
                2,
                spannable.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding!!.originalPrice.text = spannable
        }

        binding!!.dismissButton.setOnClickListener { dismiss() }
        binding!!.primaryButton.setOnClickListener { primaryActionCallback?.invoke() }
    }

    companion object {
        const val ARG_NAME = "ARG_NAME"
        const val ARG_PRICE_TEXT = "ARG_PRICE_TEXT"
        const val ARG_UNIT_TEXT = "ARG_UNIT_TEXT"
        const val ARG_ORIGINAL_PRICE_TEXT = "ARG_ORIGINAL_PRICE_TEXT"
        const val ARG_DISCOUNT_PERCENT = "ARG_DISCOUNT_PERCENT"
    }
}
