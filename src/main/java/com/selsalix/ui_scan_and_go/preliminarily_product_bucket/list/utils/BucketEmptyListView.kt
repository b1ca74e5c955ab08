/*
 * Builds an empty-state view by inflating its layout, then filling an image and two texts from
 * styled attributes. setListener attaches a click to the card.
 */
package com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.utils

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.selsalix.ui_scan_and_go.R

class BucketEmptyListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        inflate(context, R.layout.item_bucket_empty_view, this)
        // DEFAULT_VALUE 0 means no default style attribute or resource. Indices 0 to 2 are raw
        // positions in the styleable array and must follow its order.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.EmptyDraneVanListView, DEFAULT_VALUE, DEFAULT_VALUE)
        findViewById<AppCompatImageView>(R.id.image_view)?.apply {
            // -1 marks an absent attribute, in which case the layout's own image stays.
            typedArray.getResourceId(1, -1).let {
                if (it != -1)
                    setImageResource(it)
            }
        }

        findViewById<TextView>(R.id.text_view)?.apply {
            text = typedArray.getString(2)
        }

        findViewById<TextView>(R.id.text_sub)?.apply {
            text = typedArray.getString(0)
        }

        // Recycle only after all reads.
        typedArray.recycle()
    }

    fun setListener(listener: () -> Unit) {
        // Each call replaces the earlier click listener; if viewRoot is absent, nothing is
        // attached.
        findViewById<CardView>(R.id.viewRoot)?.setOnClickListener { listener.invoke() }
    }
}
