/*
 * Full-page error screen that inflates its layout into itself, finds the title, message, refresh
 * and back views, and sets a grey background. Callers then fill in the texts and attach the
 * listeners.
 */
package ru.ralvodex.friendsclub.ui.core.common

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.google.android.material.textview.MaterialTextView
import ru.ralvodex.friendsclub.ui.core.R
import ru.ralvodex.friendsclub.ui.core.utils.colorOf

class ErrorPageView
@JvmOverloads
constructor(
        context: Context,
        attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    private val title: MaterialTextView
    private val message: MaterialTextView
    private val refreshButton: ProgressButton
    private val backButton: AppCompatImageView

    init {
        val view = inflate(context, R.layout.error_page_view, this)
        // Each lookup uses !!, so the layout must contain all four ids or construction throws
        // NullPointerException.
        title = view.findViewById(R.id.errorBackdropTitleView)!!
        message = view.findViewById(R.id.errorBackdropMessageView)!!
        refreshButton = view.findViewById(R.id.errorBackdropRefreshButton)!!
        backButton = view.findViewById(R.id.backButton)!!
        setBackgroundColor(context.colorOf(R.color.app_grey_4))
    }

    fun setTitle(value: String?) {
        title.text = value
    }

    fun setMessage(value: String?) {
        message.text = value
    }

    fun setRefreshButtonClickListener(clickListener: OnClickListener?) {
        refreshButton.setOnClickListener(clickListener)
    }

    fun setButtonBackClickListener(clickListener: OnClickListener?) {
        // A null listener hides the back button (GONE) and any other listener shows it. Until this
        // is called, the button's visibility is whatever the layout sets.
        backButton.isVisible = clickListener != null
        backButton.setOnClickListener(clickListener)
    }
}
