/*
 * A Material bottom sheet dialog that inflates the evaluation layout, opens fully expanded and
 * switches between a rating panel and a feedback form.
 */
package orderdetail.dialog

import android.app.Activity
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.DialogEvaluationBinding

class EvaluationBottomSheetDialog(context: Activity) : BottomSheetDialog(context) {

    val binding = DialogEvaluationBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        // Open the sheet fully expanded
        setOnShowListener { behavior.state = BottomSheetBehavior.STATE_EXPANDED }
    }

    /**
     * Exactly one panel is shown: true shows the feedback form and hides the rating content, and
     * false does the reverse.
     */
    fun showFeedbackForm(feedbackVisible: Boolean) {
        binding.ratingContent.visibility =
            if (feedbackVisible) View.GONE else View.VISIBLE
        binding.feedbackForm.visibility =
            if (feedbackVisible) View.VISIBLE else View.GONE
    }
}
