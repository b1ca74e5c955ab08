/*
 * Loading placeholder that inflates the loading layout into itself and starts shimmering when
 * created; it carries no Epoxy annotations.
 */
package go.orderdetail.list.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.facebook.shimmer.ShimmerFrameLayout
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.GoOrderLoadingViewBinding

class GoOrderDetailPlaceholder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ShimmerFrameLayout(context, attrs, 0) {

    init {
        GoOrderLoadingViewBinding.inflate(LayoutInflater.from(context), this)
        // Starting here means the placeholder animates from construction, and no caller has to
        // start it.
        startShimmer()
    }
}
