/*
 * A ConstraintLayout that inflates its own layout into itself when constructed and exposes the
 * resulting binding. It also forwards an outside click listener to the layout's text view.
 */
package go.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ru.ralvodex.friendsclub.ui.core.utils.contextColor
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.GoEmptyFavoritesBinding

class GoEmptyFavoritesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    val binding: GoEmptyFavoritesBinding

    init {
        val inflater = LayoutInflater.from(context)
        // Inflating with this view as the root attaches the layout's children here, and bind then
        // looks them up. For that reason, bind has to follow inflate.
        inflater.inflate(R.layout.go_empty_favorites, this)
        binding = GoEmptyFavoritesBinding.bind(this)

        setBackgroundColor(context.contextColor(R.color.white))
    }

    /**
     * Passing null removes any listener from the text view.
     */
    fun setButtonClickListener(listener: View.OnClickListener?) {
        binding.textView.setOnClickListener(listener)
    }
}
