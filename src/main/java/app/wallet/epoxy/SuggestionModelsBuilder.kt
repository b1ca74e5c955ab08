/*
 * Builds one Epoxy text model per suggestion and adds it to the controller passed in as the
 * argument, which acts as the model collector. Each row is single-line, padded top and bottom, and
 * styled with a fixed appearance. Clicking a row hands that suggestion to the callback.
 */
package app.wallet.epoxy

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.ModelCollector
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.entities.Suggestion
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.model.SimpleTextModelViewModel_

class SuggestionModelsBuilder(
    val suggestions: List<Suggestion>,
    val onSuggestionClick: (Suggestion) -> Unit,
    val index: Int
) : (Any) -> Any? {
    override fun invoke(p1: Any): Any? {
        val collector: ModelCollector = p1 as EpoxyController
        // Both branches build identical models.
        when (index) {
            0 -> {
                for (suggestion in suggestions) {
                    // Epoxy expects model ids to be unique within a controller, so suggestion ids
                    // must not repeat once converted to Long.
                    val model = SimpleTextModelViewModel_()
                        .id(suggestion.id.toLong())
                        .content(suggestion.value)
                        .topPaddingRes(R.dimen.padding_long)
                        .bottomPaddingRes(R.dimen.padding_long)
                        .appearance(R.style.simpleTextView21)
                        .clickListener { onSuggestionClick(suggestion) }
                        .isSingleLine(true)
                    // Models are added in list order, so rows appear in the same order as the
                    // suggestions.
                    collector.add(model)
                }
            }
            else -> {
                for (suggestion in suggestions) {
                    val model = SimpleTextModelViewModel_()
                        .id(suggestion.id.toLong())
                        .content(suggestion.value)
                        .topPaddingRes(R.dimen.padding_long)
                        .bottomPaddingRes(R.dimen.padding_long)
                        .appearance(R.style.simpleTextView21)
                        .clickListener { onSuggestionClick(suggestion) }
                        .isSingleLine(true)
                    collector.add(model)
                }
            }
        }
        // Always returns Unit; an empty suggestion list adds no models.
        return Unit
    }
}
