/*
 * Turns a FundingListState into the funding screen's list, in this order: title, description,
 * optional banner, amount input, optional sum chips and the bank row, with BlankSpace models
 * between them. Every user action from these rows is pushed into eventsRelay as a pair of an event
 * type and a value. onInput, onChipSelected and onBannerClicked each pick out one type. Calling
 * setData triggers buildModels, and the three streams can be subscribed to independently because
 * they all read the one shared relay.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.funding.list

import android.view.View
import com.airbnb.epoxy.TypedEpoxyController
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.friendsclub.domain.entities.wallet.Banner
import ru.ralvodex.friendsclub.ui.core.banner.BannerKdPayModelViewModel_
import ru.ralvodex.friendsclub.ui.core.items.BlankSpaceModelViewModel_
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.funding.FundingScreen.FundingListState
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.funding.FundingScreen.InputField
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.funding.FundingScreen.InputFieldDescriptionType
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.funding.FundingScreen.SumChip
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.model.SimpleTextModelViewModel_

class FundingEpoxyController: TypedEpoxyController<FundingListState>() {

    /**
     * BehaviorRelay replays its last event to new subscribers. Because all types share it, a
     * stream receives that replay only if the last event was of its type. The banner stream
     * skips that replay.
     */
    val eventsRelay = BehaviorRelay.create<Pair<Int, Any>>()

    /**
     * These constants tag the first element of each relay pair, and each public stream filters on
     * one of them.
     */
    companion object {

        private const val CHIP_SELECT_EVENT_TYPE = 1

        private const val INPUT_EVENT_TYPE = 2

        private const val BANNER_EVENT_TYPE = 3
    }

    /**
     * A null state builds nothing and leaves the list empty. The call order below is the order of
     * the rows on screen, and ids are fixed strings (except the banner's), so the diff matches
     * rows across rebuilds.
     */
    override fun buildModels(data: FundingListState?) {
        if (data != null) {
            createTitle(data.title)
            createDescription(data.description)
            createBanner(data.banner, data.bannerDescription)
            createInputField(data.inputFieldTitle, data.inputField, data.inputFieldDescription)
            // filterIsInstance keeps only SumChip entries. A null list skips the whole chips
            // section, while an empty list still adds an empty chip row.
            createChips(data.inputChips?.filterIsInstance<SumChip>())
            // Both parts of the pair are cast to String?, so a value of any other type fails here
            // with a ClassCastException.
            createBank(data.bankNameToLogo.first as String? to data.bankNameToLogo.second as String?)
        }
    }
    private fun createTitle(title: CharSequence) {
        val titleModel = SimpleTextModelViewModel_()
        titleModel.id("title")
        titleModel.content(title)
        titleModel.appearance(2132017830)
        titleModel.lineHeightRes(2131165374)
        add(titleModel)
        val spacingModel = BlankSpaceModelViewModel_()
        spacingModel.id("title_spacing")
        spacingModel.heightResId(2131165366)
        add(spacingModel)
    }

    private fun createDescription(description: CharSequence) {
        val descriptionModel = SimpleTextModelViewModel_()
        descriptionModel.id("description")
        descriptionModel.content(description)
        descriptionModel.appearance(2132017793)
        descriptionModel.lineHeightRes(2131165367)
        add(descriptionModel)
        val spacingModel = BlankSpaceModelViewModel_()
        spacingModel.id("description_spacing")
        spacingModel.heightResId(2131165366)
        add(spacingModel)
    }

    private fun createInputField(title: CharSequence, inputField: InputField, description: InputFieldDescriptionType) {
        val titleModel = SimpleTextModelViewModel_()
        titleModel.id("input_title")
        titleModel.content(title)
        titleModel.appearance(2132017807)
        titleModel.lineHeightRes(2131165367)
        add(titleModel)
        val topSpaceModel = BlankSpaceModelViewModel_()
        topSpaceModel.id("input_top_space")
        topSpaceModel.heightResId(2131165362)
        add(topSpaceModel)
        val inputModel = FundingTextInputModelViewModel_()
        inputModel.id("input")
        val content = inputField.value to inputField.currency
        // The bit is set by hand before the fields are assigned directly, the same pattern
        // createChips and createBank use with bit 0.
        inputModel.assignedFields.set(2)
        inputModel.content = content
        inputModel.hint = inputField.hint
        inputModel.isError = inputField.isError
        // Each text change sends the new text tagged INPUT_EVENT_TYPE, which onInput reads back.
        inputModel.afterTextChangedCallback = { value: String ->
            eventsRelay.accept(INPUT_EVENT_TYPE to value)
        }
        add(inputModel)
        val bottomSpaceModel = BlankSpaceModelViewModel_()
        bottomSpaceModel.id("input_bottom_space")
        bottomSpaceModel.heightResId(2131165393)
        add(bottomSpaceModel)
        // Error and Hint fill the same slot under the input with different text appearances, so
        // only one of them is added per build.
        when(description){
            is InputFieldDescriptionType.Error -> {
                val errorModel = SimpleTextModelViewModel_()
                errorModel.id("input_description_error")
                errorModel.content(description.error)
                errorModel.appearance(2132017772)
                add(errorModel)
            }
            is InputFieldDescriptionType.Hint -> {
                val hintModel = SimpleTextModelViewModel_()
                hintModel.id("input_description_hint")
                hintModel.content(description.text)
                hintModel.appearance(2132017774)
                add(hintModel)
            }
        }

    }

    private fun createBanner(banner: Banner?, bannerDescription: CharSequence?) {
        banner?.let {
            val bannerModel = BannerKdPayModelViewModel_()
            // The id includes banner.id, so a different banner gets a new row instead of being
            // diffed as the same one.
            bannerModel.id("banner_${banner.id}")
            bannerModel.title(banner.title)
            bannerModel.text(banner.text)
            bannerModel.footer(banner.footer)
            bannerModel.bannerClickListener(View.OnClickListener {
                // A click carries Unit as its value; only the event type matters.
                eventsRelay.accept(BANNER_EVENT_TYPE to Unit)
            })
            bannerModel.backgroundImage(banner.imageBanner?.background)
            bannerModel.rightImage(banner.imageBanner?.rightImage)
            bannerModel.style(banner.style)
            // actionIsExist is true exactly when the banner link has a link type.
            bannerModel.actionIsExist(banner.bannerLink?.linkType != null)
            add(bannerModel)
            // The description appears only together with a banner, because it sits inside
            // banner?.let.
            bannerDescription?.let {
                val descriptionSpaceModel = BlankSpaceModelViewModel_()
                descriptionSpaceModel.id("banner_description_space")
                descriptionSpaceModel.heightResId(2131165366)
                add(descriptionSpaceModel)
                val descriptionModel = SimpleTextModelViewModel_()
                descriptionModel.id("banner_description")
                descriptionModel.content(bannerDescription)
                descriptionModel.appearance(2132017774)
                descriptionModel.lineHeightRes(2131165362)
                add(descriptionModel)
            }
            val spaceModel = BlankSpaceModelViewModel_()
            spaceModel.id("banner_space")
            spaceModel.heightResId(2131165368)
            add(spaceModel)
        }
    }

    private fun createChips(inputChips: List<SumChip>?) {
        inputChips?.let {
            val spaceModel = BlankSpaceModelViewModel_()
            spaceModel.id("chips_space")
            spaceModel.heightResId(2131165362)
            add(spaceModel)
            val chipsModel = FundingChipsModelViewModel_()
            chipsModel.id("chips")
            // Bit 0 is set before chips is assigned directly, which satisfies the check in
            // FundingChipsModelViewModel_.addTo.
            chipsModel.assignedFields.set(0)
            chipsModel.chips = inputChips
            // The chip's display text, for example "500 RUB", is what goes into the relay.
            chipsModel.chipClickListener = { value: String ->
                eventsRelay.accept(CHIP_SELECT_EVENT_TYPE to value)
            }
            add(chipsModel)
        }
    }

    private fun createBank(bankNameToLogo: Pair<String?, String?>) {
        val topSpaceModel = BlankSpaceModelViewModel_()
        topSpaceModel.id("bank_space")
        topSpaceModel.heightResId(2131165374)
        add(topSpaceModel)
        val bankModel = BankItemModelViewModel_()
        bankModel.id("bank")
        val name = bankNameToLogo.first
        // A missing bank name fails the whole build here, before the bank model is added.
        if (name == null) {
            throw IllegalArgumentException("name cannot be null")
        }
        // Marks name as assigned so BankItemModelViewModel_.addTo accepts the model.
        bankModel.assignedFields.set(0)
        bankModel.name = name
        val bankUrl = bankNameToLogo.second
        bankModel.bankUrl = bankUrl
        add(bankModel)
        val bottomSpaceModel = BlankSpaceModelViewModel_()
        bottomSpaceModel.id("bank_space_bottom")
        bottomSpaceModel.heightResId(2131165389)
        add(bottomSpaceModel)
    }

    /**
     * Input events always carry the typed text as a String, so the cast matches what the input
     * callback sends.
     */
    fun onInput(): Observable<String> = eventsRelay.filterMap(INPUT_EVENT_TYPE).map { it as String }

    fun onChipSelected(): Observable<String> = eventsRelay.filterMap(CHIP_SELECT_EVENT_TYPE).map { it as String }

    /**
     * defer reads hasValue at each subscribe rather than once when this method is called, so each
     * subscriber skips exactly the one replayed event, whatever its type. Unlike onInput and
     * onChipSelected, a late subscriber here never sees a click made before it subscribed.
     */
    fun onBannerClicked(): Observable<Unit> = Observable.defer { eventsRelay.skip(if (eventsRelay.hasValue()) 1L else 0L) }
        .filterMap(BANNER_EVENT_TYPE).map { Unit }
}
