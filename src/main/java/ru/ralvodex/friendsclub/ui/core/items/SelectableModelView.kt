/*
 * Epoxy row that inflates selectable_text_item and shows one text value; this class itself keeps
 * no selection state and sets no click listener.
 */
package ru.ralvodex.friendsclub.ui.core.items

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.core.databinding.SelectableTextItemBinding

@SuppressLint("SetTextI18n")
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class SelectableModelView(context: Context) : FrameLayout(context, null, 0) {

    private val binding: SelectableTextItemBinding

    init {
        val layoutInflate = LayoutInflater.from(context)
        binding = SelectableTextItemBinding.inflate(layoutInflate, this)
    }

    @ModelProp
    fun setText(text: CharSequence?) {
        // Null text clears the label.
        binding.text.text = text
    }

}
