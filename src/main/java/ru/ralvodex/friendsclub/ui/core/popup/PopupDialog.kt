/*
 * Builds and shows a modal popup from a MiddlewarePopup. show() creates the view, fills it through
 * setModel, wraps it in an AlertDialog and hooks the two callbacks up so they dismiss that dialog.
 * The view keeps onCloseListener and onActionClick as mutable properties. setModel installs click
 * handlers that read those properties only when a click happens, so show() can assign them after
 * setModel and they still take effect. The popup's closable flag controls both whether the dialog
 * can be cancelled and whether the close button is shown.
 */
package ru.ralvodex.friendsclub.ui.core.popup

import android.app.AlertDialog
import android.content.Context
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.squareup.picasso.Picasso
import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.domain.entities.middleware.MiddlewarePopup
import ru.ralvodex.friendsclub.ui.core.R
import ru.ralvodex.friendsclub.ui.core.databinding.OnTopPopupBinding

class PopupDialog @JvmOverloads constructor(
    context: Context
) : ConstraintLayout(context, null, 0) {

    private val binding: OnTopPopupBinding
    var onCloseListener: (() -> Unit)? = null
    var onActionClick: (() -> Unit)? = null

    companion object {

        const val INITIAL_VALUE = 0

        /**
         * A null popup shows nothing. The close callback runs the caller's handler and then always
         * dismisses the dialog. The action callback dismisses only when onActionForegroundOpen is
         * true; when it is false the dialog stays open after the caller's handler runs.
         */
        fun show(
            context: Context,
            popup: MiddlewarePopup?,
            onCloseListener: (() -> Unit)? = null,
            onActionClick: (() -> Unit)? = null,
            onActionForegroundOpen: Boolean = true
        ) {
            popup ?: return
            val popupDialog = PopupDialog(context)
            popupDialog.setModel(popup)
            val dialog = AlertDialog.Builder(context)
                .setView(popupDialog)
                .setCancelable(popup.closable)
                .create()
            // The window exists only after create(), so the rounded background is applied here,
            // before show().
            dialog.window?.setBackgroundDrawableResource(R.drawable.dilog_back)
            popupDialog.onCloseListener = {
                onCloseListener?.invoke()
                dialog.dismiss()
            }
            popupDialog.onActionClick = {
                onActionClick?.invoke()

                if (onActionForegroundOpen) {
                    dialog.dismiss()
                }
            }
            dialog.show()
        }
    }

    init {
        // Inflates the layout with this view as its root, so the binding must be created after
        // this call.
        inflate(context, R.layout.on_top_popup, this)
        binding = OnTopPopupBinding.bind(this)
        setBackgroundResource(android.R.color.transparent)
        // Gives the content full width and a height that wraps its content inside the dialog's
        // view.
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
    }

    fun setModel(model: MiddlewarePopup?) {
        model ?: return
        with(binding) {
            // The heading and description are parsed as HTML with flags 0, so markup in the model
            // is rendered rather than shown as raw text.
            heading.text = Html.fromHtml(model.heading, 0)
            button.text = model.buttonText
            description.text = Html.fromHtml(model.description, 0)
            onTopPopupImage.visibility = if (model.imageUrl.isNotBlank()) View.VISIBLE else View.GONE

            if (model.imageUrl.isNotBlank()) {
                val imageUrl = model.imageUrl
                // "drawable://<name>" points to a bundled drawable resource by name
                if (imageUrl.startsWith("drawable://")) {
                    val drawableId = context.resources.getIdentifier(
                        model.imageUrl.removePrefix("drawable://"),
                        "drawable",
                        context.packageName
                    )
                    onTopPopupImage.setImageResource(drawableId)
                } else {
                    // Only values starting with "http" are loaded through Picasso, resized by
                    // ResizeTransformation, with no completion callback. Any other non-blank value
                    // leaves the image view visible without an image being set here.
                    if (imageUrl.startsWith("http")) {
                        Picasso.get().apply {
                            val requestCreator = load(imageUrl)
                            requestCreator.transform(ResizeTransformation())
                            requestCreator.into(onTopPopupImage, null)
                        }
                    }
                }
            }

            opTopPopupClose.visibility = if (model.closable) View.VISIBLE else View.GONE
            // Both handlers read the listener properties at click time, so listeners assigned
            // after setModel are the ones that get called.
            button.setOnClickListener { onActionClick?.invoke() }
            opTopPopupClose.setOnClickListener { onCloseListener?.invoke() }
        }
    }
}
