/*
 * Declares a plain image view as an Epoxy model view, adding no props or behavior beyond
 * AppCompatImageView.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.itemview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.airbnb.epoxy.ModelView

@ModelView
class CounterfoilItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr)
