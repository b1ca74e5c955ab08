/*
 * A single category tag is a text view with two Epoxy props: one sets the label text and one sets
 * the click listener, and the generated model calls both when binding.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.list.models.category

import android.content.Context
import android.util.AttributeSet

import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.google.android.material.textview.MaterialTextView

import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener

@ModelView(autoLayout = ModelView.Size.WRAP_WIDTH_WRAP_HEIGHT)
class CategoryTagModelView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
): MaterialTextView(context, attributeSet, defStyleAttr){

    @ModelProp
    fun setKeyedListener(listener: KeyedClickListener?) {
        // The generated model's unbind passes null here, which detaches the click listener from a
        // recycled view.
        setOnClickListener(listener)
    }

    @ModelProp
    fun setName(name: String) {
        text = name
    }

}
