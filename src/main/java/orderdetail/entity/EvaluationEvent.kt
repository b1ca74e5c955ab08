package orderdetail.entity

/**
 * What the user does in the evaluation sheet. Ratings are percentages: stars out of 5 times 100,
 * truncated, so 2.5 stars is 50.
 */
sealed class EvaluationEvent {
    object OnCloseClicked : EvaluationEvent()
    object OnProceedClicked : EvaluationEvent()
    object FeedbackSuggestionClicked : EvaluationEvent()
    data class SetRatingFirstField(val rating: Int) : EvaluationEvent()
    data class SetRatingSecondField(val rating: Int) : EvaluationEvent()
}
