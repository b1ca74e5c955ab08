/*
 * The states that drive the evaluation dialog: a default rating screen with an optional second
 * rating, a loading state, an enabled or disabled send button, and a feedback form with its own
 * texts and image.
 */
package orderdetail.entity

sealed class EvaluationDialogState {

    object EvaluationDialogDisabled : EvaluationDialogState()
    object EvaluationDialogEnabled : EvaluationDialogState()

    /**
     * ratingSecondIsVisible hides or shows both the second rating bar and its title.
     */
    data class EvaluationDialogDefault(
        val title: String,
        val description: String,
        val textRatingFirst: String?,
        val ratingFirst: Float? = null,
        val textRatingSecond: String?,
        val ratingSecond: Float? = null,
        val ratingSecondIsVisible: Boolean
    ) : EvaluationDialogState()

    object EvaluationDialogIsLoading : EvaluationDialogState()

    data class EvaluationDialogFeedBackForm(
        val title: String,
        val description: String,
        val image: Int
    ) : EvaluationDialogState()
}
