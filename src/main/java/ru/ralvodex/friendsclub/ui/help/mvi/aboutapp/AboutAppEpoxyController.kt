/*
 * Builds a fixed list: a header with a hard-coded version string, a thick divider, and three
 * icon-and-text rows whose taps call the callbacks passed in. The controller that creates this
 * list supplies those callbacks.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.aboutapp

import com.airbnb.epoxy.EpoxyController
import ru.ralvodex.friendsclub.ui.core.items.AboutAppModel_
import ru.ralvodex.friendsclub.ui.core.items.IconTextModel_
import ru.ralvodex.friendsclub.ui.core.items.ThickDividerModel_
import ru.ralvodex.friendsclub.ui.help.mvi.R

class AboutAppEpoxyController(
    private val onShowRulesClick: () -> Unit,
    private val onShowTermsClick: () -> Unit,
    private val onRateAppClick: () -> Unit
) : EpoxyController() {

    /**
     * Epoxy diffs models by id, so each id must be unique within one build. Rows show in the order
     * they are added.
     */
    override fun buildModels() {
        AboutAppModel_()
            .id("about_app")
            .version("v4.15.16.1801")
            .addTo(this)

        ThickDividerModel_()
            .id("divider_1")
            .addTo(this)

        IconTextModel_()
            .id("rules")
            .textRes(R.string.about_rules)
            .clickListener(onShowRulesClick)
            .addTo(this)

        IconTextModel_()
            .id("terms")
            .textRes(R.string.about_terms)
            .clickListener(onShowTermsClick)
            .addTo(this)

        IconTextModel_()
            .id("rate")
            .textRes(R.string.about_rate_app)
            .clickListener(onRateAppClick)
            .addTo(this)
    }
}
