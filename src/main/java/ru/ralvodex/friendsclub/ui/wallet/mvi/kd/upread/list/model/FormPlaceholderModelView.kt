/*
 * Shows a shimmering placeholder form in an Epoxy list. On construction it inflates the
 * placeholder layout into itself, then checks that every listed child view exists. It then starts
 * the shimmer at once, so the cell needs no props.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.viewbinding.ViewBindings

import com.airbnb.epoxy.ModelView
import com.facebook.shimmer.ShimmerFrameLayout

import ru.ralvodex.friendsclub.ui.wallet.mvi.R

@ModelView
class FormPlaceholderModelView @JvmOverloads constructor(context: Context, attributes: AttributeSet? = null) : ShimmerFrameLayout(context, attributes, 0) {

    init {
        LayoutInflater.from(context).inflate(R.layout.cell_form_placeholder, this)

        // Все блоки плейсхолдера обязаны быть в разметке
        val requiredViewIds = intArrayOf(
            2131363841, 2131363844, 2131363957, 2131364092,
            2131364093, 2131364099, 2131364105, 2131364111,
            2131364112, 2131364113, 2131364114, 2131364115
        )
        // Any missing id aborts construction with a NullPointerException naming the resource,
        // before the shimmer starts.
        for (id in requiredViewIds) {
            val child: View? = ViewBindings.findChildViewById(this, id)
            if (child == null) {
                throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
            }
        }
        startShimmer()
    }

}
