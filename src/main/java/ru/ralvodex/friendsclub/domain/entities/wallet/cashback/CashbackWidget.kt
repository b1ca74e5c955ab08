/*
 * Models the cashback screen as a closed set of widget kinds. Each kind carries an id, a
 * collapsable flag and its own display fields, mostly as preformatted strings. The nested enums
 * turn lowercase string keys into constants through companion lookups. Those lookups return null
 * for unknown keys, so callers must handle a missing value.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet.cashback

/**
 * Sealed, so a `when` over widgets can cover every subclass without an else branch.
 */
sealed class CashbackWidget {
    abstract val id: Int
    abstract val collapsable: Boolean

    data class Header(
        override val id: Int,
        override val collapsable: Boolean,
        val text: String,
        val rightElement: Element
    ) : CashbackWidget() {
        /**
         * Open carries no data, while Button pairs a label with a deeplink to follow.
         */
        sealed class Element {
            object Open: Element()
            data class Button(
                val value: String,
                val deeplink: String
            ) : Element()
        }
    }

    data class CurrentInfo(
        override val id: Int,
        override val collapsable: Boolean,
        val left: Left,
        val right: Right
    ) : CashbackWidget() {
        data class Left(
            val sum: String,
            val currency: String,
            val text: String
        )
        data class Right(
            val value: String,
            val text: String
        )
    }

    data class FixCashback(
        override val id: Int,
        override val collapsable: Boolean,
        val title: Text,
        val description: Text,
        val right: Text,
        val background: String
    ) : CashbackWidget() {
        /**
         * Every field is nullable, so a text can still be built when its type, colour or value is
         * absent.
         */
        data class Text(
            val type: TextType?,
            val fontColor: String?,
            val value: String?
        )
    }

    data class CashbackSum(
        override val id: Int,
        override val collapsable: Boolean,
        val text: String,
        val sum: String,
        val currency: String
    ) : CashbackWidget()

    data class NextLevelRemains(
        override val id: Int,
        override val collapsable: Boolean,
        val text: String,
        val sum: String,
        val currency: String
    ) : CashbackWidget()

    data class ChangePeriod(
        override val id: Int,
        override val collapsable: Boolean,
        val text: String,
        val pointerDirection: PointerDirection,
        val currentMonth: Int,
        val deeplink: String
    ) : CashbackWidget()

    data class ProgressBar(
        override val id: Int,
        override val collapsable: Boolean,
        val items: List<Item>
    ) : CashbackWidget() {
        data class Item(
            val prefix: String,
            val sum: String,
            val currency: String,
            val cashback: String,
            val fullness: Int
        )
    }

    enum class PointerDirection(private val itemName: String) {
        LEFT("left"),
        RIGHT("right");
        companion object {
            /**
             * Scans values() in declaration order. Both a null key and an unmatched key return
             * null. The comparison is case-sensitive: "left" gives LEFT but "Left" gives null.
             */
            fun getByItemName(itemName: String?) : PointerDirection? {
                itemName ?: return null
                for (element in values()) {
                    if (itemName == element.itemName) return element
                }
                return null
            }
        }
    }

    enum class TextType(private val itemName: String) {
        REGULAR("regular"),
        MEDIUM("medium"),
        BOLD("bold");
        companion object {
            /**
             * There is no explicit null guard here. A null key compares unequal to every itemName,
             * so the loop ends and the result is still null.
             */
            fun getByItemName(itemName: String?) : TextType? {
                for (element in values()) {
                    if (itemName == element.itemName) return element
                }
                return null
            }
        }
    }

    enum class BackgroundType(private val itemName: String) {
        IMAGE_URL("image_url");
        companion object {
            /**
             * Uses the same lookup as the other enums, and "image_url" is the only key that
             * matches anything.
             */
            fun getByItemName(itemName: String?) : BackgroundType? {
                itemName ?: return null
                for (element in values()) {
                    if (itemName == element.itemName) return element
                }
                return null
            }
        }
    }

}
