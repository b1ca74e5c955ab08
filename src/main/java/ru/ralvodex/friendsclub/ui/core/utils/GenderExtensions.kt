/*
 * Maps each Gender to the string resource that labels it. The when is exhaustive, so adding a
 * Gender breaks compilation until it is mapped here.
 */
package ru.ralvodex.friendsclub.ui.core.utils

import ru.ralvodex.friendsclub.domain.entities.profile.Gender
import ru.ralvodex.friendsclub.ui.core.R

fun Gender.getGenderLabelRes(): Int {
    return when (this) {
        Gender.Male -> R.string.dialog_user_profile_male
        Gender.Female -> R.string.dialog_user_profile_female
    }
}
