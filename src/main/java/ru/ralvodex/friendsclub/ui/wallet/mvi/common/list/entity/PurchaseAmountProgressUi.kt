/*
 * Holds the display state of a purchase-progress block: a loading flag, a collapsed flag and an
 * optional list of widgets. The widgets come from a closed set of variants. The shared base gives
 * every variant an id and a collapsable flag, so code can read both without checking the concrete
 * type.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.entity

data class PurchaseAmountProgressUi(
        val isLoading: Boolean,
        val isCollapsed: Boolean,
        val widgets: List<Widget>?
) {
    /**
     * Sealed, so a `when` over Widget can be exhaustive, and adding a variant forces every such
     * `when` to be updated.
     */
    sealed class Widget {
        abstract val id: Int
        abstract val collapsable: Boolean

        // заголовок с кнопкой
        data class Header(
                override val id: Int,
                override val collapsable: Boolean,
                val title: String,
                val buttonState: HeaderButtonState
        ) : Widget()

        // пример: уровень кэшбэка, размер кэшбека
        data class CurrentLevel(
                override val id: Int,
                override val collapsable: Boolean,
                val cashbackTitleToValue: Pair<String, String>,
                val percentTitleToValue: Pair<String, String>
        ) : Widget()

        // пример: шкала прогресса
        data class Progress(
                override val id: Int,
                override val collapsable: Boolean,
                val items: ArrayList<ProgressUi>
        ) : Widget()

        // пример: осталось потратить до следующего уровня
        data class NextLeverRemains(
                override val id: Int,
                val title: String,
                val value: String,
                override val collapsable: Boolean
        ) : Widget() {
            // порядок полей в toString/hashCode: id, collapsable, title, value
            override fun hashCode(): Int {
                // Hashes the same four fields that the generated equals compares, so equal objects
                // still hash equally. Example with id=1 and collapsable=true (Boolean hash 1231 on
                // the JVM): 1*31+1231=1262, which is then mixed with the title and value hashes.
                var result = id.hashCode()
                result = result * 31 + collapsable.hashCode()
                result = result * 31 + title.hashCode()
                return result * 31 + value.hashCode()
            }

            /**
             * Lists collapsable before title, matching the hashCode order rather than the
             * constructor order.
             */
            override fun toString(): String =
                    "NextLeverRemains(id=$id, collapsable=$collapsable, title=$title, value=$value)"
        }

        // пример: накоплено кэшбека
        data class AccumulatedCashback(
                override val id: Int,
                val title: String,
                val value: String,
                override val collapsable: Boolean
        ) : Widget() {
            // порядок полей в toString/hashCode: id, collapsable, title, value
            override fun hashCode(): Int {
                // Uses the same formula as NextLeverRemains, so instances of the two classes with
                // equal fields get equal hashes, while equals still separates them by class.
                var result = id.hashCode()
                result = result * 31 + collapsable.hashCode()
                result = result * 31 + title.hashCode()
                return result * 31 + value.hashCode()
            }

            override fun toString(): String =
                    "AccumulatedCashback(id=$id, collapsable=$collapsable, title=$title, value=$value)"
        }

        // пример переключение месяцев
        // пример картинка в header в виде стрелочки вперед/назад describes: isIconForward
        data class ChangeMonth(
                override val id: Int,
                override val collapsable: Boolean,
                val title: String,
                val isIconForward: Boolean,
                val deeplink: String,
                val currentMonth: Int
        ) : Widget()

        // баннер
        data class Banner(
                override val id: Int,
                override val collapsable: Boolean,
                val title: ProgressStyledText?,
                val description: ProgressStyledText?,
                val percent: ProgressStyledText?,
                val backgroundUrl: String
        ) : Widget()
    }
}
