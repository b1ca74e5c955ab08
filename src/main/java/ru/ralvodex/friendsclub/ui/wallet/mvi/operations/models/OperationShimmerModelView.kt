/*
 * Placeholder row that animates a shimmer over an inflated skeleton layout on a white background,
 * starting the animation as soon as the view is built.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.operations.models

import android.annotation.SuppressLint
import android.content.Context
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.facebook.shimmer.ShimmerFrameLayout
import ru.ralvodex.friendsclub.ui.wallet.mvi.R

@SuppressLint("ViewConstructor")
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class OperationShimmerModelView (context: Context) : ShimmerFrameLayout(context, null, 0) {

    /**
     * Requested padding as left, top, right, bottom. setPaddingList only stores it, and the model
     * applies it in handlePostBind.
     */
    @JvmField
    var paddingList = intArrayOf(0,0,0,0)

    init {
        inflate(context, R.layout.view_shimmer_operations, this)
        setBackgroundResource(R.color.white)

        startShimmer()
    }

    @ModelProp
    fun setPaddingList(newPaddingList: IntArray?) {
        // A null array leaves the previous padding in place.
        if (newPaddingList != null){
            paddingList = newPaddingList
        }
    }
}
