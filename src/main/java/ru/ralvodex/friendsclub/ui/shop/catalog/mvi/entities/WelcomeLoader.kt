/*
 * Describes the title and two drawable resources for the welcome loading screen, and builds them
 * from the device's current hour. forCurrentTime maps the hour of day to a TimePeriod and picks a
 * fixed pair of drawables for that period. In the afternoon it instead picks one of three pairs at
 * random. It then wraps the chosen pair with the given title.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.entities

import androidx.annotation.DrawableRes
import java.util.Calendar
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.CatalogScreen.TimePeriod

/**
 * Information about the visual elements of the "Welcome" loading screen.
 */
data class WelcomeLoader(
        val title: CharSequence?,
        @DrawableRes val backgroundImage: Int,
        @DrawableRes val contentImage: Int
) {
    companion object {
        /**
         * Infer welcome loading screen elements for current time
         * @param title add this title to resulting [WelcomeLoader]
         */
        fun forCurrentTime(title: String?): WelcomeLoader {
            // Calendar.getInstance uses the default time zone, so HOUR_OF_DAY is the local hour
            // from 0 to 23.
            val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
            // Periods are checked in order, so an hour lying in two ranges gets the first match,
            // and an hour in none falls back to NIGHT.
            val timePeriod = when {
                hour in TimePeriod.NIGHT.hours -> TimePeriod.NIGHT
                hour in TimePeriod.MORNING.hours -> TimePeriod.MORNING
                hour in TimePeriod.AFTERNOON.hours -> TimePeriod.AFTERNOON
                hour in TimePeriod.EVENING.hours -> TimePeriod.EVENING
                else -> TimePeriod.NIGHT
            }
            // A local pair type lets each branch return both ids together, and it is visible only
            // inside this function.
            data class Resources(val backgroundImage: Int, val contentImage: Int)
            // drawable resource ids: background image, content image
            val resources = when (timePeriod) {
                TimePeriod.NIGHT -> Resources(2131231765, 2131231766)
                TimePeriod.MORNING -> Resources(2131231763, 2131231764)
                TimePeriod.AFTERNOON -> {
                    val variants = listOf(
                            Resources(2131231755, 2131231758),
                            Resources(2131231756, 2131231759),
                            Resources(2131231757, 2131231760)
                    )
                    // random picks again on each call, so two afternoon calls may give different
                    // images.
                    variants.random()
                }
                TimePeriod.EVENING -> Resources(2131231761, 2131231762)
            }
            return WelcomeLoader(
                    title = title,
                    backgroundImage = resources.backgroundImage,
                    contentImage = resources.contentImage
            )
        }
    }
}
