/*
 * A bottom sheet that shows one advertisement. renderState switches the title, text, image,
 * shimmer and error views for each AdsState. Only Content fixes the sheet height to the height
 * given in the constructor, and setting a dismiss listener resets that height to wrap content.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.dialog

import android.app.Activity
import android.content.DialogInterface
import android.widget.FrameLayout

import androidx.core.view.isVisible

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.squareup.picasso.Picasso

import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.ui.core.utils.nullIfBlank
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.DialogAdsBottomSheetBinding

class AdsBottomSheetDialog(context: Activity, @JvmField val height: Int) :
    BottomSheetDialog(context) {

    /**
     * Inflated once with the dialog's own inflater and kept public, so renderState and outside
     * callers work on the same views.
     */
    val binding = DialogAdsBottomSheetBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        // Runs on every show, so each show adds another callback that snaps a dragged sheet back
        // to expanded.
        setOnShowListener {
            behavior.addBottomSheetCallback(AdsBottomSheetBehaviorCallback(behavior))
        }
    }

    fun renderState(state: AdsState) {
        when (state) {
            is AdsState.Error -> state.run {
                // Every view except the error is hidden, the shimmer included, so a failed load
                // does not leave the loading placeholder on screen.
                binding.adsTitle.isVisible = false
                binding.adsContent.isVisible = false
                binding.adsImage.isVisible = false
                binding.adsPlaceholder.shimmer.isVisible = false
                binding.adsError.run {
                    isVisible = true
                    setMessage(state.message)
                }
            }
            is AdsState.Content -> state.run {
                binding.adsTitle.run {
                    isVisible = true
                    text = state.title
                }
                binding.adsContent.run {
                    isVisible = true
                    text = state.description
                }
                binding.adsImage.run {
                    isVisible = true
                    // The url goes through nullIfBlank before loading. When that yields null,
                    // Picasso starts no request and shows only the placeholder, the same resource
                    // id that Loading sets directly.
                    Picasso.get()
                        .load(state.url?.nullIfBlank())
                        .transform(ResizeTransformation())
                        // placeholder drawable
                        .placeholder(2131231298)
                        .into(binding.adsImage)
                }
                binding.adsPlaceholder.shimmer.isVisible = false
                binding.adsError.isVisible = false
                // Only Content gives the root a fixed size. For example, height 800 makes the root
                // full width and 800 px tall, while the other states keep whatever params the root
                // already had.
                val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    height,
                )
                binding.root.layoutParams = params
            }
            is AdsState.Loading -> {
                binding.adsTitle.isVisible = false
                binding.adsContent.isVisible = false
                binding.adsImage.run {
                    isVisible = true
                    setImageResource(2131231298)
                }
                binding.adsPlaceholder.shimmer.isVisible = true
                binding.adsError.isVisible = false
            }
            is AdsState.Empty -> Unit
        }
    }

    /**
     * The height resets when a listener is registered, not when the dialog is dismissed, so a
     * later Content render sets the fixed height again.
     */
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
        )
        binding.root.layoutParams = params

        super.setOnDismissListener(listener)
    }

    sealed class AdsState {
        object Loading : AdsState()
        object Empty : AdsState()
        data class Error(val message: String?) : AdsState()
        data class Content(
            val id: Long,
            val title: String,
            val description: String?,
            val url: String?,
        ) : AdsState()

        /**
         * Error and Content are equal when their hash codes match, and a state of another subclass
         * never equals them.
         */
        override fun equals(other: Any?): Boolean {
            return when (this) {
                is Error -> {
                    val otherState = other as? Error
                    otherState != null && hashCode() == otherState.hashCode()
                }
                is Content -> {
                    val otherState = other as? Content
                    otherState != null && hashCode() == otherState.hashCode()
                }
                else -> super.hashCode() == other.hashCode()
            }
        }

        /**
         * Content's hash sums id, title and description and leaves url out. A null message or
         * description hashes to 0 through Kotlin's nullable hashCode.
         */
        override fun hashCode(): Int {
            return when (this) {
                is Error -> message.hashCode()
                is Content -> id.hashCode() + title.hashCode() + description.hashCode()
                else -> super.hashCode()
            }
        }
    }
}
