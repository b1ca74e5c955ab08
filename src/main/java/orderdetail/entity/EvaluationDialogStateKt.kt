/*
 * Draws each evaluation dialog state on the bottom sheet and pushes user actions into the given
 * relay as EvaluationEvent values. The default state fills texts and ratings, disables the send
 * button, unlocks the rating bars, installs the listeners and shows the dialog. Later states only
 * adjust the send button, lock the bars during loading or switch to the feedback form. They never
 * call show() or set the rating texts, so they rely on a default state having been drawn first.
 */
@file:JvmName("EvaluationDialogStateKt")

package orderdetail.entity

import android.view.View
import android.widget.RatingBar
import com.jakewharton.rxrelay2.PublishRelay
import orderdetail.dialog.EvaluationBottomSheetDialog

internal fun EvaluationBottomSheetDialog.render(
    evaluationDialogState: EvaluationDialogState,
    eventsRelay: PublishRelay<EvaluationEvent>
) {
    when (evaluationDialogState) {

        is EvaluationDialogState.EvaluationDialogDefault -> {
            // Destructuring is positional, so this order must match the constructor order of
            // EvaluationDialogDefault.
            val (title, description, textRatingFirst,
                ratingFirst, textRatingSecond,
                ratingSecond, ratingSecondIsVisible) = evaluationDialogState

            with(binding) {
                binding.title.text = title
                binding.description.text = description
                textRatingFirst?.let { evaluationTitleFirst.text = it }
                textRatingSecond?.let { evaluationTitleSecond.text = it }
                evaluationFirst.rating = 0f
                evaluationSecond.rating = 0f
                // A null rating leaves the bar empty.
                evaluationFirst.rating = ratingFirst ?: 0f
                evaluationSecond.rating = ratingSecond ?: 0f
                evaluationSecond.visibility = if (ratingSecondIsVisible) View.VISIBLE else View.GONE
                evaluationTitleSecond.visibility = if (ratingSecondIsVisible) View.VISIBLE else View.GONE

                // Send stays disabled until an EvaluationDialogEnabled state arrives.
                sendButton.showProgress = false
                sendButton.isEnabled = false
                evaluationFirst.setIsIndicator(false)
                evaluationSecond.setIsIndicator(false)
                showFeedbackForm(false)

                // Any kind of dismissal reports OnCloseClicked, not only a close button.
                setOnDismissListener { eventsRelay.accept(EvaluationEvent.OnCloseClicked) }

                // Converts stars to a percentage out of five and truncates it with toInt(), so 3.5
                // stars gives 70 and 1 star gives 20.
                evaluationFirst.onRatingBarChangeListener =
                    RatingBar.OnRatingBarChangeListener { _, value, _ ->
                        eventsRelay.accept(
                            EvaluationEvent.SetRatingFirstField(
                                ((value / 5) * 100).toInt()
                            )
                        )
                    }

                evaluationSecond.onRatingBarChangeListener =
                    RatingBar.OnRatingBarChangeListener { _, value, _ ->
                        eventsRelay.accept(
                            EvaluationEvent.SetRatingSecondField(
                                ((value / 5) * 100).toInt()
                            )
                        )
                    }
                // This branch is the only one that calls show(), and it does so on every default
                // render.
                show()
            }
        }
        is EvaluationDialogState.EvaluationDialogDisabled -> {
            binding.sendButton.showProgress = false
            binding.sendButton.isEnabled = false
        }
        // The send click listener is attached only here, so the button gets no click listener
        // until the first enabled state.
        EvaluationDialogState.EvaluationDialogEnabled -> with(binding) {
            sendButton.showProgress = false
            sendButton.isEnabled = true
            sendButton.setOnClickListener {
                eventsRelay.accept(
                    EvaluationEvent.OnProceedClicked
                )
            }
        }
        // Both bars become read-only while sending, and the default branch unlocks them again. The
        // button's enabled flag is left as it was.
        EvaluationDialogState.EvaluationDialogIsLoading -> with(binding) {
            sendButton.showProgress = true
            evaluationFirst.setIsIndicator(true)
            evaluationSecond.setIsIndicator(true)
        }
        is EvaluationDialogState.EvaluationDialogFeedBackForm -> {
            // This hides the rating content, while the button and rating views keep their last
            // state.
            showFeedbackForm(true)
            val (title, description, image) = evaluationDialogState
            binding.feedbackForm.apply {
                setTitle(title)
                setDescription(description)
                setImage(image)
                setFeedbackButtonClickListener {
                    eventsRelay.accept(
                        EvaluationEvent.FeedbackSuggestionClicked
                    )
                }
            }
        }
    }
}
