/*
 * Row view that shows a specification's title and content through a view binding, which the
 * generated model's buildView inflates and assigns.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productcard.list.specification

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ViewProductCardSpecificationBinding

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class SpecificationItemModelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Because this is lateinit, calling setContent or setTitle before binding is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ViewProductCardSpecificationBinding

    @ModelProp
    fun setContent(content: String) {
        binding.content.text = content
    }

    @ModelProp
    fun setTitle(title: String) {
        binding.title.text = title
    }
}
