/*
 * Bottom sheet that inflates a rating layout and exposes setters to swap between a rating bar and
 * a feedback form, lock the bar, and drive a progress button.
 */
package dialog

import android.app.Activity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.ralvodex.friendsclub.ui.history.mvi.databinding.DialogRatingBinding

class RatingBottomSheetDialog(context: Activity) : BottomSheetDialog(context) {

    val binding: DialogRatingBinding

    init {
        // Inflating in init with the dialog's own inflater guarantees the binding exists before
        // any setter runs.
        binding = DialogRatingBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    fun showFeedbackForm(showForm: Boolean) {
        binding.apply {
            // The two sections are mutually exclusive: showing the form hides the rating content,
            // and the reverse.
            ratingContent.isGone = showForm
            feedbackForm.isVisible = showForm
        }
    }

    fun setRatingIndicator(indicator: Boolean) {
        binding.ratingBar.setIsIndicator(indicator)
    }

    fun setRating(rating: Int?) {
        // A null rating resets the bar to zero stars.
        binding.ratingBar.rating = rating?.toFloat() ?: 0f
    }

    fun setButtonEnabled(enabled: Boolean) {
        binding.progressButton.isEnabled = enabled
    }

    fun setButtonProgress(inProgress: Boolean) {
        binding.progressButton.showProgress = inProgress
    }

}
