package ru.ralvodex.friendsclub.util

import android.content.Context
import android.content.res.Resources
import android.text.Html
import android.text.Spanned
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.friendsclub.data.storage.db.kd_pay.DynamicTextDatabase
import ru.ralvodex.friendsclub.domain.entities.kdpay.DynamicTextIds

class AndroidDynamicResourceReader(
    private val context: Context,
    private val dynamicTextDatabase: DynamicTextDatabase
) : DynamicResourceReader {

    private val resources: Resources = context.resources

    override fun getDynamicText(dynamicTextIds: DynamicTextIds): CharSequence {
        // Text from the database wins. Otherwise the string resource named by the same id is used,
        // and the call throws if neither exists.
        return fetchSpannedTextById(dynamicTextIds.id) ?: getStringByName(dynamicTextIds.id)
    }

    override fun getDynamicTextWithReplacement(
        dynamicTextIds: DynamicTextIds,
        replacementKey: String,
        replacementValue: String
    ): String {
        // replacementKey is a regex pattern, not a literal. In the resource fallback it is ignored
        // and the value becomes the single format argument.
        val regex = Regex(replacementKey)
        val formattedArgs = listOf(replacementValue)
        val text = fetchSpannedTextById(dynamicTextIds.id)
        // Replacing in a CharSequence returns a String, so HTML styling is dropped once a
        // replacement runs. "$" in the value refers to regex groups.
        return if(text != null) text.replace(regex, replacementValue)
        else getStringByName(dynamicTextIds.id, *formattedArgs.toTypedArray())
    }

    override fun getDynamicTextWithReplacements(
        dynamicTextIds: DynamicTextIds,
        vararg replacements: Pair<String, String>
    ): CharSequence {
        val text = fetchSpannedTextById(dynamicTextIds.id)
        // In the resource fallback the keys are ignored, and the values become positional format
        // arguments in the given order.
        return text?.let { textResult ->
            var result : CharSequence = textResult
            // Pairs are applied in order, so a later key can match text inserted by an earlier
            // value.
            for(replacement in replacements) {
                val key = replacement.first
                val value = replacement.second
                result = result.replace(Regex(key), value)
            }
            result
        } ?: getStringByName(dynamicTextIds.id, *replacements.map { it.second }.toTypedArray())
    }

    private fun fetchSpannedTextById(id: String): Spanned? {
        // Newlines are turned into <br/> because HTML parsing would collapse them. A missing row
        // or null text gives null, which selects the resource fallback.
        return dynamicTextDatabase.getDynamicTextDao().fetchById(id)?.text?.replace("\n", "<br/>")
            ?.let { Html.fromHtml(it, Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING or Html.FROM_HTML_MODE_COMPACT) }
    }

    private fun getStringByName(name: String, vararg args: String): String {
        val packName = context.packageName
        val resId = resources.getIdentifier(name, "string", packName)
        // getIdentifier returns 0 when no string resource has this name.
        if (resId == 0) {
            throw RuntimeException("Dynamic text ResId is 0. Error id: $name")
        }
        return resources.getString(resId, *args)
    }

}
