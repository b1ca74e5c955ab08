/*
 * A compound view that shows a title, an address text and an address button, with a shimmer
 * placeholder for loading. The constructor inflates the layout and looks up all five children
 * once. After that, each setter writes straight to one child, so callers may call them in any
 * order. setLoading swaps the loading group for the shimmer and starts or stops its animation.
 */
package ru.ralvodex.friendsclub.ui.core.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.textview.MaterialTextView
import ru.ralvodex.friendsclub.ui.core.R

class AddressModel
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    private val titleView: MaterialTextView
    private val addressView: MaterialTextView
    private val addressButton: AppCompatImageButton
    private val loadingGroup: Group
    private val shimmerView: ShimmerFrameLayout

    init {
        View.inflate(context, R.layout.layout_address_model, this)
        titleView = findViewById(R.id.title)!!
        addressView = findViewById(R.id.address)!!
        addressButton = findViewById(R.id.addressButton)!!
        loadingGroup = findViewById(R.id.loadingGroup)!!
        // Each lookup is asserted non-null, so the layout must contain all five ids or
        // construction throws.
        shimmerView = findViewById(R.id.shimmer)!!
    }

    fun setAddress(addr: String?) {
        addressView.text = addr
    }

    fun setAddressAppearance(@StyleRes textAppearance: Int) {
        addressView.setTextAppearance(textAppearance)
    }

    fun setAddressButtonClickListener(listener: OnClickListener) {
        addressButton.setOnClickListener(listener)
    }

    fun setLoading(isLoading: Boolean) {
        // While loading, the content group is hidden and the shimmer shown; false reverses both
        // visibilities.
        loadingGroup.visibility = if (isLoading) View.GONE else View.VISIBLE
        shimmerView.visibility = if (isLoading) View.VISIBLE else View.GONE
        // The shimmer animates only while loading, so it is stopped once it is hidden again.
        if (isLoading) shimmerView.startShimmer() else shimmerView.stopShimmer()
    }

    fun setTitle(ttl: String?) {
        titleView.text = ttl
    }

    fun setTitleTextAppearance(@StyleRes textAppearance: Int) {
        titleView.setTextAppearance(textAppearance)
    }


}
