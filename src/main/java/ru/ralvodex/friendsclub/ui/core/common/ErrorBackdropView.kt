/*
 * Error banner built for Epoxy, where @ModelView lets Epoxy generate a model that calls the
 * annotated setters. The constructor inflates a layout into this view and looks up the title,
 * message and refresh button. It then applies a grey background, a centred vertical layout, full
 * width, and padding on every side from one margin dimension.
 */
package ru.ralvodex.friendsclub.ui.core.common

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.google.android.material.textview.MaterialTextView
import ru.ralvodex.friendsclub.ui.core.R
import ru.ralvodex.friendsclub.ui.core.utils.colorOf

@ModelView
class ErrorBackdropView
constructor(
  context: Context
) : LinearLayout(context, null, 0) {

  private val title: MaterialTextView
  private val message: MaterialTextView
  private val refreshButton: ProgressButton

  init {
    val view = inflate(context, R.layout.error_backdrop_view, this)
    // inflate returns this view as the root, and !! throws if the layout lacks any of these ids.
    title = view.findViewById(R.id.errorBackdropTitleView)!!
    message = view.findViewById(R.id.errorBackdropMessageView)!!
    refreshButton = view.findViewById(R.id.errorBackdropRefreshButton)!!

    setBackgroundColor(context.colorOf(R.color.app_grey_1))
    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    gravity = Gravity.CENTER
    orientation = VERTICAL
    val sizeDefault = resources.getDimensionPixelSize(R.dimen.margin)
    setPadding(sizeDefault, sizeDefault, sizeDefault, sizeDefault)
  }

  @TextProp
  fun setTitle(value: CharSequence?) {
    title.text = value
  }

  @TextProp
  fun setMessage(value: CharSequence?) {
    message.text = value
  }

  @CallbackProp
  fun setRefreshButtonClickListener(clickListener: OnClickListener?) {
    refreshButton.setOnClickListener(clickListener)
  }
}
