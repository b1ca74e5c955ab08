/*
 * Holds everything `IconText2` draws for one row. Only `title` is required, and the defaults show
 * the icon, hide the action, enable every part and use the module's theme colors.
 */
package ru.ralvodex.friendsclub.ui.core.items

import androidx.annotation.ColorRes
import ru.ralvodex.friendsclub.ui.core.R

/**
 * `subtitle` and `action` take an Int string resource or a `CharSequence`. As a data class,
 * equality also compares the two lambdas.
 */
data class IconText2Model constructor(
        val title: Int,
        val subtitle: Any? = null,
        val action: Any? = null,
        val icon: Int? = null,
        val actionVisible: Boolean = false,
        val iconVisible: Boolean = true,
        @ColorRes
        val titleColor: Int = R.color.colorOnBackgroundPrimary,
        @ColorRes
        val subtitleTextColor: Int = R.color.colorOnBackgroundSecondary,
        @ColorRes
        val actionTextColor: Int = R.color.colorAccent,
        val enabled: Boolean = true,
        val iconEnabled: Boolean = true,
        val titleEnabled: Boolean = true,
        val subtitleEnabled: Boolean = true,
        val actionEnabled: Boolean = true,
        val clickListener: (() -> Unit)? = null,
        val actionListener: (() -> Unit)? = null
)
