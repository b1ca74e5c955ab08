/*
 * Row view for one specification: a LinearLayout whose title and content text are set by Epoxy
 * through the two annotated setters.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard.list.specification.model

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.GoViewProductCardSpecificationBinding

@ModelView
class GoSpecificationItemModelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Both setters read this, so it must be assigned before either is called; the generated
     * model's buildView inflates and assigns it right after constructing the view.
     */
    lateinit var binding: GoViewProductCardSpecificationBinding

    @ModelProp
    fun setContent(content: String) {
        binding.content.text = content
    }

    @ModelProp
    fun setTitle(title: String) {
        binding.title.text = title
    }
}
