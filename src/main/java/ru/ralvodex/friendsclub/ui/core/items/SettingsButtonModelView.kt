/*
 * Clickable settings row with an icon, a title and an arrow whose rotation encodes a three-way
 * expanded state. Child views are looked up once in init and kept in fields, so each prop setter
 * writes to them directly.
 */
package ru.ralvodex.friendsclub.ui.core.items

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.google.android.material.textview.MaterialTextView
import ru.ralvodex.friendsclub.ui.core.R

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class SettingsButtonModelView(
        context: Context
) : ConstraintLayout(context, null, 0) {

    val iconView: AppCompatImageView
    val expandIconView: AppCompatImageView
    val titleView: MaterialTextView

    init {
        val view = inflate(context, R.layout.view_settings_button_model_view, this)

        // The !! makes construction fail at once if the layout lacks any of these ids.
        iconView = view.findViewById(R.id.icon)!!
        expandIconView = view.findViewById(R.id.arrow)!!
        titleView = view.findViewById(R.id.text)!!

        resources.getDimensionPixelSize(R.dimen.cardMargins).let { margin ->
            setPadding(margin, margin, margin, margin)
        }
    }

    @ModelProp
    fun setIconRes(@DrawableRes iconRes: Int) {
        iconView.setImageResource(iconRes)
    }

    @ModelProp
    fun setExpandedState(isExpanded: Boolean?) {
        // true turns the arrow to 270 degrees, false to 90, and null leaves it unrotated.
        expandIconView.rotation = when (isExpanded) {
            true -> 270f
            false -> 90f
            null -> 0f
        }
    }

    @ModelProp
    fun setTitle(title: CharSequence) {
        titleView.text = title
    }

    /**
     * Epoxy groups overloaded setters, so a model supplies the title either as text or as a string
     * resource.
     */
    @ModelProp
    fun setTitle(@StringRes titleRes: Int) {
        titleView.setText(titleRes)
    }

    @CallbackProp
    fun setClickListener(listener: OnClickListener?) {
        // The whole row receives the listener; null removes it.
        setOnClickListener(listener)
    }
}
