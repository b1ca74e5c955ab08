package ru.ralvodex.base.domain.core.util.resources

import ru.ralvodex.friendsclub.domain.entities.kdpay.DynamicTextIds

/**
 * Reads texts that the server may override; where it has none, the string resource of the same
 * name is used.
 */
interface DynamicResourceReader {
    fun getDynamicText(dynamicTextIds: DynamicTextIds): CharSequence

    /**
     * Replaces every match of the pattern replacementKey with replacementValue.
     */
    fun getDynamicTextWithReplacement(
        dynamicTextIds: DynamicTextIds,
        replacementKey: String,
        replacementValue: String
    ): String

    /**
     * Applies the pairs (pattern to value) in the given order.
     */
    fun getDynamicTextWithReplacements(
        dynamicTextIds: DynamicTextIds,
        vararg replacements: Pair<String, String>
    ): CharSequence
}
