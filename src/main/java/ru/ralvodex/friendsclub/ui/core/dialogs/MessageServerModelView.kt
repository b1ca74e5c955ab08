/*
 * Inflates fragment_offer_message into itself and fills a server message: title, description,
 * details text and click handlers. Each setter finds its child by id on every call, so the layout
 * must contain those ids, or the non-null assertion throws.
 */
package ru.ralvodex.friendsclub.ui.core.dialogs

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout

import ru.ralvodex.friendsclub.ui.core.R
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton

class MessageServerModelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : CoordinatorLayout(context, attrs, 0) {

    init {
        inflate(context, R.layout.fragment_offer_message, this)
    }

    fun setDescription(description: String) {
        findViewById<TextView>(R.id.tvDescription)!!.text = description
    }

    fun setDetails(details: String) {
        findViewById<TextView>(R.id.tvDetail)!!.text = details
    }

    fun setDetailsClickListener(onClickListener: OnClickListener?) {
        findViewById<LinearLayout>(R.id.llDetail)!!.run {
            setOnClickListener(onClickListener)
            // A null listener hides the details row, so passing null clears the handler and
            // collapses the row's space.
            visibility = when (onClickListener) {
                null -> View.GONE
                else -> View.VISIBLE
            }
        }
    }

    fun setPositiveClickListener(onClickListener: OnClickListener?) {
        findViewById<ProgressButton>(R.id.tvOk)!!
            .setOnClickListener(onClickListener)
        // The same listener is also set on the whole view, so a tap anywhere acts like OK; null
        // clears both.
        setOnClickListener(onClickListener)
    }

    fun setTitle(title: String?) {
        findViewById<TextView>(R.id.tvTitle)!!.text = title
    }
}
