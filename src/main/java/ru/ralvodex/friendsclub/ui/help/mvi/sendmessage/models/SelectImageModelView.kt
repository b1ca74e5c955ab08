/*
 * Epoxy view that inflates a layout and shows one text label. Epoxy builds a model from the two
 * @ModelProp setters: one sets the label text, and the other attaches a click listener to the
 * whole view.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.models

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener
import ru.ralvodex.friendsclub.ui.help.mvi.R

@ModelView
class SelectImageModelView(context: Context) : FrameLayout(context, null, 0) {

    private val textView: TextView

    init {
        View.inflate(context, R.layout.image_select_model_view, this)
        // The !! throws during construction if the inflated layout has no buttonSelect view.
        textView = findViewById(R.id.buttonSelect)!!
    }

    @ModelProp
    fun setModel(text: String) {
        textView.text = text
    }

    @ModelProp
    fun setItemClickListener(listener: KeyedClickListener?) {
        // The listener goes on the whole frame, not the text view. Passing null removes any
        // listener set before.
        setOnClickListener(listener)
    }
}
