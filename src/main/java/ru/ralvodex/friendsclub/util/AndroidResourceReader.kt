package ru.ralvodex.friendsclub.util

import android.content.Context
import android.content.res.Resources
import ru.ralvodex.base.domain.core.util.resources.ResourceReader

/**
 * Implementation of [ResourceReader] to the Android OS
 *
 * @property context The context of launched android OS, is used for getting resources
 */
class AndroidResourceReader(
    context: Context
) : ResourceReader {
    val resources: Resources = context.resources

    override fun getString(resId: Int): String {
        // Throws Resources.NotFoundException for an unknown id.
        return resources.getString(resId)
    }

    override fun getFormattedString(resId: Int, vararg args: Any): String {
        // args fill the format placeholders of the resource in order.
        return resources.getString(resId, *args)
    }

}
