/*
 * An Epoxy model view for a sales-set card, made of a banner image with a title and description
 * over it. setModel cancels any banner load still pending for this view and clears the image. It
 * then starts a new Picasso load whose callback picks the text colours: light colours after
 * success, fallbackColor after failure or when there is no URL. clickListener reads the bound
 * model when a click happens.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.items

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.domain.entities.sale.ISale
import ru.ralvodex.friendsclub.ui.core.utils.setTextColorRes
import ru.ralvodex.friendsclub.ui.sale.mvi.R
import ru.ralvodex.friendsclub.ui.sale.mvi.databinding.SaleSetItemBinding

@ModelView
class SaleSet(context: Context) : LinearLayout(context) {
    companion object {
        val colorResIds = listOf(
            R.color.colorSalesSet1,
            R.color.colorSalesSet2,
            R.color.colorSalesSet3,
            R.color.colorSalesSet4,
            R.color.colorSalesSet5
        )
    }
    private val binding = SaleSetItemBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Colour resources applied to the text once the banner load finishes.
     */
    private val titleColor = R.color.colorWhite
    private val descriptionColor = R.color.colorSalesDescription
    private val fallbackColor = R.color.colorBox

    /**
     * Renaming the JVM setter keeps the generated setModel(SaleView) from clashing with the
     * setModel function below.
     */
    @set:JvmName("assignModel")
    lateinit var model: SaleView

    init {
        val horizontalPadding = resources.getDimensionPixelSize(R.dimen.spacing_xlarge)
        val verticalPadding = resources.getDimensionPixelSize(R.dimen.spacing_large)
        // There is no left padding, and the top uses the small spacing.
        setPadding(0, resources.getDimensionPixelSize(R.dimen.spacing_small), horizontalPadding, verticalPadding)
        setBackgroundResource(R.color.sale_set_background)
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            resources.getDimensionPixelOffset(R.dimen.sales_set_height)
        )
    }

    @set:CallbackProp
    var clickListener: ((sale: ISale) -> Unit)? = null
        set(value) {
            if (value == null) {
                setOnClickListener(null)
            } else {
                // The lambda reads model at click time and passes the SaleView itself as the
                // ISale.
                setOnClickListener { value(model) }
            }
        }

    @ModelProp
    fun setModel(model: SaleView) {
        this.model = model
        // Recycled views may still have a load running for an earlier set. Cancelling it stops
        // that image and its callback from landing here and recolouring this set's text.
        Picasso.get().cancelRequest(binding.saleSetBanner)
        binding.saleSetBanner.setImageDrawable(null)
        // If there is no set, the text is cleared and the banner stays empty.
        if (model.set == null) {
            binding.saleSetTitle.text = null
            binding.saleSetDescription.text = null
        }
        model.set?.let {
            // With no banner URL, no load starts and both text colours use fallbackColor.
            if (!it.logoUrlBanner.isNullOrBlank()) {
                // The placeholder shows while loading and the network_error colour shows on
                // failure. The callback then sets the text colours.
                Picasso.get()
                    .load(it.logoUrlBanner)
                    .transform(ResizeTransformation())
                    .placeholder(R.drawable.background_placeholder)
                    .error(R.color.network_error)
                    .into(binding.saleSetBanner, object : Callback {
                        override fun onSuccess() {
                            binding.saleSetTitle.setTextColorRes(titleColor)
                            binding.saleSetDescription.setTextColorRes(descriptionColor)
                        }

                        override fun onError(e: Exception?) {
                            binding.saleSetTitle.setTextColorRes(fallbackColor)
                            binding.saleSetDescription.setTextColorRes(fallbackColor)
                        }
                    })
            } else {
                binding.saleSetTitle.setTextColorRes(fallbackColor)
                binding.saleSetDescription.setTextColorRes(fallbackColor)
            }
            // Text is set straight away, whatever the result of the image load.
            binding.saleSetTitle.text = it.name
            binding.saleSetDescription.text = it.description
        }
    }

}
