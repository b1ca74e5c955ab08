/*
 * Shows one bank row: a FrameLayout whose text view, attached from outside through nameView, shows
 * the bank name and receives the bank logo loaded by Picasso. Both props need nameView assigned
 * before they run.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.funding.list

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.google.android.material.textview.MaterialTextView
import com.squareup.picasso.Picasso
import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.ui.core.utils.nullIfBlank
import ru.ralvodex.friendsclub.ui.wallet.mvi.utils.PicassoTextViewTarget

@ModelView
class BankItemModelView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
): FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned by the model's buildView before any bind, so both setters can use it.
     */
    lateinit var nameView: MaterialTextView

    @ModelProp
    fun setBankUrl(url: String?) {
        // The resized logo goes into the name view through PicassoTextViewTarget, with the
        // placeholder resource shown until it arrives.
        Picasso.get()
            .load(url?.nullIfBlank())
            .transform(ResizeTransformation())
            .placeholder(2131231338)
            .into(PicassoTextViewTarget(nameView))
    }

    @ModelProp
    fun setName(name: String) {
        nameView.text = name
    }
}
