/*
 * Implements a one-argument function whose body is picked by the integer kind given at
 * construction. Each branch casts the captured target and argument and the incoming value to
 * concrete types, then does one small step: it builds an Rx Single or Completable from a
 * repository, pushes a value into a relay or event stream, rebuilds an immutable form page state,
 * writes rows to the local database, or logs. The caller fixes kind, target and argument up front
 * and passes only the value at call time, so a kind paired with the wrong objects fails with
 * ClassCastException inside invoke. Some branches also write to mutable holders passed in as the
 * argument (Ref.ObjectRef, Ref.IntRef, mutable maps), so the caller can read those results after
 * the call as well as the returned value. Branches that only have side effects return Unit.
 */
package app.dispatch4

import app.dispatch2.CouponStateMapper
import app.dispatch5.MappingFunction
import app.dispatch5.RxFunctionAdapter
import app.productlist.mapping.RxListenerAdapter
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableFromSingle
import io.reactivex.internal.operators.single.SingleMap
import java.io.IOException
import kotlin.jvm.internal.Ref
import okhttp3.internal.cache.DiskLruCache
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeParseException
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.storage.db.models.ShownSnackDB
import ru.ralvodex.friendsclub.data.storage.db.models.ShownStoryDB
import ru.ralvodex.friendsclub.data.storage.db.models.TicketDB
import ru.ralvodex.friendsclub.domain.entities.errors.network.AttachCardError
import ru.ralvodex.friendsclub.domain.entities.pagination.PageableCursor
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketType
import ru.ralvodex.friendsclub.domain.profile.ProfileModelImpl
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.repository.datamappers.sale.toSale
import ru.ralvodex.friendsclub.repository.profile.ProfileRepositoryImpl
import ru.ralvodex.friendsclub.ui.authorized.mvi.authorized.AuthorizedTabsPresenter
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.fullDateFormatter
import ru.ralvodex.friendsclub.ui.gaming.mvi.GamingActivity
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductItemToUiTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.list.controllers.ProductListEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.list.models.category.EpoxyCategoryTagListBuilder
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search.list.controllers.SearchProductListEpoxyController
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.ScreenAction
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.UpReadScreen
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.applyMask
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.UpReadEpoxyController
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.model.InputTextModelView
import timber.log.Timber

/**
 * Single-argument callback that runs one of several small bodies selected by [kind],
 * using [target] and [argument] as its captured values.
 */
class DispatchFunction(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Function1<Any?, Any?> {

    /**
     * Selects the branch by kind; any kind not matched explicitly, including negative values and
     * values above 28, falls through to the final else branch, which tracks a balance.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val target = target as ru.ralvodex.friendsclub.repository.sale.SaleRepositoryImpl
                val key = argument as String
                val value = value as ru.ralvodex.friendsclub.data.storage.db.models.SaleDB
                // When the cached sale row reports itself invalid, sales come from
                // getSalesWithFallback, mapped by a CouponStateMapper built from the argument key.
                // Otherwise the row is converted with toSale and wrapped in Single.just, so no
                // repository call is made.
                val sales =
                    if (value.isInvalid()) SingleMap(
                        target.getSalesWithFallback(),
                        RxListenerAdapter(CouponStateMapper(key, 1), 13)
                    ) else Single.just(value.toSale())
                // Both paths give a Single, so the caller can chain the result the same way
                // whichever source was used.
                return sales
            }
            1 -> {
                val target = target as ru.ralvodex.friendsclub.repository.shop.GoOrderCreationRepositoryImpl
                val parameter = argument as ru.ralvodex.friendsclub.domain.entities.orders.OrderPay
                val model = value as ru.ralvodex.friendsclub.data.network.models.orders.OrderPayRequestNM
                val id = parameter.id
                // Kinds 1, 2 and 3 share this body on three repository types: the order id comes
                // from the captured OrderPay and the request body is the incoming value. The
                // result is whatever the repository's API payOrder call returns.
                return target.sparGoApi.payOrder(id, model)
            }
            2 -> {
                val target = target as ru.ralvodex.friendsclub.repository.shop.GoOrderRepositoryImpl
                val parameter = argument as ru.ralvodex.friendsclub.domain.entities.orders.OrderPay
                val model = value as ru.ralvodex.friendsclub.data.network.models.orders.OrderPayRequestNM
                val id = parameter.id
                return target.sparGoApi.payOrder(id, model)
            }
            3 -> {
                val target = target as ru.ralvodex.friendsclub.repository.shop.OrderRepositoryImpl
                val parameter = argument as ru.ralvodex.friendsclub.domain.entities.orders.OrderPay
                val model = value as ru.ralvodex.friendsclub.data.network.models.orders.OrderPayRequestNM
                val id = parameter.id
                return target.api.payOrder(id, model)
            }
            4 -> {
                val target = target as ru.ralvodex.friendsclub.repository.shop.catalog.SparGoCatalogRepositoryImpl
                val params = argument as ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductListParams
                val result = value as ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductListWithCategories
                // Publishes the filters and sorting of the loaded result together with the
                // category id of the request that produced it, so relay subscribers get a fresh
                // ProductFiltersAndSorting each time this runs.
                target.relay.accept(
                    ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductFiltersAndSorting(
                        params.categoryId,
                        result.filters,
                        result.sorting
                    )
                )
                return Unit
            }
            5 -> {
                val target =
                    target as ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.ProductFilterScreen.MultiSelectDialogState
                val controller =
                    argument as ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.ProductFilterController
                val items = value as Set<String>
                // Turns the chosen set from the multi-select dialog into a submit event tagged
                // with the dialog's filterId. The set is forwarded as it is, and an empty set is
                // forwarded too.
                controller.events.accept(
                    Pair(
                        ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.ProductFilterController.EVENT_ID_MULTI_SELECT_SUBMIT,
                        ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.ProductFilterScreen.MultiSelectDialogResult(
                            target.filterId,
                            items
                        )
                    )
                )
                return Unit
            }
            6 -> {
                val target =
                    target as ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.ProductFilterScreen.SingleSelectDialogState
                val controller =
                    argument as ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.ProductFilterController
                val item = value as String
                // Same as the multi-select case, but carries one chosen string and uses the
                // single-select submit event id.
                controller.events.accept(
                    Pair(
                        ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.ProductFilterController.EVENT_ID_SINGLE_SELECT_SUBMIT,
                        ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.ProductFilterScreen.SingleSelectDialogResult(
                            target.filterId,
                            item
                        )
                    )
                )
                return Unit
            }
            7 -> {
                val target = target as ru.ralvodex.friendsclub.repository.shop.product.ProductRepositoryImpl
                val params = argument as ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductListParams
                val result = value as ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductListWithCategories
                // The product repository keeps the request with its whole answer; the filters and
                // sorting are read from there.
                target.relay.accept(
                    Pair(
                        params,
                        result
                    )
                )
                return Unit
            }
            8 -> {
                val target = target as ru.ralvodex.friendsclub.domain.profile.ProfileModelImpl
                val request = argument as ru.ralvodex.friendsclub.domain.profile.ProfileModelImpl.Request.AttachCard
                val cards = value as List<ru.ralvodex.friendsclub.domain.entities.profile.Profile.ProfileCard>
                // A physical (non-virtual) card already exists on the profile
                val isAlreadyAdded = cards.any { !it.isVirtual }
                // Any non-virtual card on the profile refuses the attach with a Completable error
                // and never calls the repository. An empty list counts as no physical card.
                // Example: [virtual, virtual] attaches; [virtual, physical] yields
                // AlreadyCardExist.
                return if (isAlreadyAdded) {
                    Completable.error(AttachCardError.AlreadyCardExist())
                } else {
                    val card = request.cardNumber
                    val repository = target.profileRepository as ProfileRepositoryImpl
                    repository.attachCard(
                        card
                    )
                }
            }
            9 -> {
                val target = target as ru.ralvodex.friendsclub.domain.profile.ProfileModelImpl
                val request = argument as ru.ralvodex.friendsclub.domain.profile.ProfileModelImpl.Request.GetCard
                val card = value as ru.ralvodex.friendsclub.domain.entities.profile.Card
                // An empty cached card falls back to loading the profile through the repository.
                // Otherwise the cached card is returned at once.
                return if (card.isEmpty()) {
                    (target.profileRepository as ProfileRepositoryImpl).getProfileFlatMap()
                } else {
                    if (request.cachedWithUpdate) {
                        // Scheduling happens here, while invoke runs, not when the returned Single
                        // is subscribed. That way the cached card is shown now and an UpdateCard
                        // request follows on the model.
                        target.scheduleRequest(ProfileModelImpl.Request.UpdateCard)
                    }
                    Single.just(card)
                }
            }
            10 -> {
                val target = target as ru.ralvodex.friendsclub.domain.profile.SendMessageModelImpl
                val request = argument as ru.ralvodex.friendsclub.domain.profile.SendMessageModelImpl.Request.SendFeedback
                val userProfile = value as ru.ralvodex.friendsclub.domain.entities.profile.Profile
                // Mixes request fields with profile fields. A null first name or commentary
                // becomes an empty string, and a single picture is wrapped in a one-element list;
                // without a picture the value stays null.
                return (target.profileRepository as ProfileRepositoryImpl).sendFeedback(
                    ru.ralvodex.friendsclub.domain.entities.profile.Feedback(
                        request.email,
                        userProfile.phone,
                        request.title,
                        userProfile.firstName ?: "",
                        userProfile.secondName,
                        request.commentary ?: "",
                        request.picture?.let { listOf(it) },
                        rating = request.rating,
                        shopName = request.shopName))
            }
            11 -> {
                val target = target as ru.ralvodex.friendsclub.domain.profile.SendMessageModelImpl
                val request = argument as ru.ralvodex.friendsclub.domain.profile.SendMessageModelImpl.Request.SendMessage
                val userProfile = value as ru.ralvodex.friendsclub.domain.entities.profile.Profile
                // Unlike the feedback branch, the first name comes from the request, not the
                // profile, and the picture is passed on without wrapping.
                return (target.profileRepository as ProfileRepositoryImpl).sendFeedback(
                    ru.ralvodex.friendsclub.domain.entities.profile.Feedback(
                        email = request.email,
                        phone = userProfile.phone,
                        title = request.title,
                        firstName = request.firstName,
                        lastName = userProfile.secondName,
                        description = request.description,
                        picture = request.picture
                    )
                )
            }
            12 -> {
                val target = target as ru.ralvodex.friendsclub.repository.stories.StoriesRepositoryImpl
                val request = argument as ru.ralvodex.friendsclub.data.network.models.story.StoriesRequestNM
                @Suppress("UNUSED_VARIABLE") val e = value as Throwable
                // Runs with a Throwable as the value, and still records every story in the request
                // as shown, each as a ShownStoryDB row with the flag true.
                target.appDatabase.shownStories
                    .addAll(request.data.stories.map { ShownStoryDB(it.id, true) })
                return Unit
            }
            13 -> {
                val target = target as ru.ralvodex.friendsclub.repository.tickets.TicketsRepositoryImpl
                val key = argument as TicketType
                val value = value as ru.ralvodex.friendsclub.data.network.models.tickets.MiddlewareTicketResponceNM
                // Missing status and ticket types fall back to 3 and 0
                val tickets = value.tickets?.map {
                    TicketDB(
                        it.Id!!,
                        it.Name ?: "",
                        it.StatusType ?: 3,
                        it.TicketType ?: 0,
                        it.Type ?: TicketType.Active.typeName,
                        it.ActualEnd!!,
                        it.Number!!,
                        it.Description,
                        it.CouponTextColor,
                        it.CouponColor,
                        it.ImageUrl,
                        it.LogoUrl
                    )
                }.let {
                    // A null ticket list becomes an empty list, so the stored tickets of this type
                    // are cleared and nothing is inserted.
                    it ?: emptyList()
                }
                // Clear must come before insert: the stored tickets of this type are replaced as a
                // whole, and reversing the order would delete the rows just written.
                target.database.tickets.clear(key.nameForQuery)
                target.database.tickets.insert(tickets)
                return Unit
            }
            14 -> {
                val target = target as GamingActivity
                val text = argument as String
                val e = value as Throwable
                // When sharing the image fails, the error is logged and the text alone is shared
                // through the chooser instead.
                Timber.e(e, "Error sharing image")
                target.shareTextViaChooser(text)
                return Unit
            }
            15 -> {
                val target = target as List<ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem>
                // Delegates to the product list controller's addCategory with the captured list
                // and returns its result.
                val model = argument as ProductListEpoxyController
                val categoryTagList = value as EpoxyCategoryTagListBuilder
                return model.addCategory(target as List<ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory>)
            }
            16 -> {
                val target = target as ru.ralvodex.friendsclub.repository.wallet.WalletRepositoryImpl
                val key = argument as String
                @Suppress("UNUSED_VARIABLE") val value = value as Throwable
                // Handles an error by starting a new getHistory load for the same key and mapping
                // its result, so the caller gets a Single instead of the failure.
                return SingleMap(target.getHistory(key), RxFunctionAdapter(MappingFunction(15), 26))
            }
            17 -> {
                val target = target as ru.ralvodex.friendsclub.repository.wallet.WalletSettingsRepositoryImpl
                val map = argument as MutableMap<Int, Long>
                @Suppress("UNUSED_VARIABLE") val value = value as Throwable
                try {
                    // Each map entry becomes one row, with the key as snack id and the value as
                    // timestamp; for example, {5 to 1000L} stores snack_id 5 with shown_timestamp
                    // 1000. Database errors are logged and swallowed, so the branch always returns
                    // Unit.
                    target.appDatabase.shownSnacks.add(map.map {
                        val ttl = it.value
                        ShownSnackDB(snack_id = it.key, shown_timestamp = ttl)
                    })
                } catch (e: Exception) {
                    Timber.e(e)
                }
                return Unit
            }
            18 -> {
                val target =
                    target as ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search.SearchResponseToUiTransformerImpl
                val cartMap = argument as Map<Int, ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem>
                val item = value as ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
                // Converts one product through the transformer together with the cart map, so the
                // UI item is built with the cart contents of the captured map.
                return (target.productItemToUiTransformer as ProductItemToUiTransformerImpl).invoke(item, cartMap)
            }
            19 -> {
                val target =
                    target as ru.ralvodex.friendsclub.repository.wallet.datasource.OperationsDataSource
                val key = argument as String
                val value = value as Throwable
                // Emits an error state to relay subscribers, carrying the throwable and a
                // PageableCursor built from null, the captured key and true.
                target.relay.accept(
                    LceStateGeneric.error(
                        value,
                        PageableCursor(null, key, true)
                    )
                )
                return Unit
            }
            20 -> {
                val target = target as List<ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem>
                val model: SearchProductListEpoxyController = argument as SearchProductListEpoxyController
                val categoryTagList: EpoxyCategoryTagListBuilder = value as EpoxyCategoryTagListBuilder
                // Same as the product list case, for the search controller's addCategories.
                return model.addCategories(target as List<ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory>)
            }
            21 -> {
                val target = target as ru.ralvodex.friendsclub.domain.entities.wallet.forms.Suggestions
                val key = argument as List<ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.entities.Suggestion>
                val state = value as UpReadScreen.PageState
                // Builds a new PageState in which only the field whose id equals target.fieldId
                // gets the suggestion list. A radio group passes it to each of its radio fields,
                // and a text field takes it directly. Other field kinds and non-matching fields
                // pass through unchanged, and the input state is not modified.
                return state.copy(groups = state.groups.mapValues { entry ->
                    val group = entry.value
                    group.copy(fields = group.fields.mapValues { entryField ->
                        var field = entryField.value
                        if (field.id == target.fieldId) {
                            if (field is UpReadScreen.Field.RadioGroupField) {
                                field = field.copy(
                                    fields = field.fields.map { radioField ->
                                        radioField.copy(
                                            suggestion = key
                                        )
                                    }
                                )
                            } else if (field is UpReadScreen.Field.TextField) {
                                field = field.copy(suggestion = key)
                            }
                        }
                        field
                    })
                })
            }
            22 -> {
                // A filled mask writes the entered value into the matching field and stores in the
                // ObjectRef a key for the field that should follow.
                val target = target as ScreenAction.MaskFilled
                val key = argument as Ref.ObjectRef<Long>
                val value = value as UpReadScreen.PageState
                return value.copy(groups = value.groups.mapValues {
                    it.value.copy(
                        fields = it.value.fields.mapValues { entry ->
                            when (val field = entry.value) {
                                is UpReadScreen.Field.RadioGroupField -> {
                                    field.copy(
                                        fields = field.fields.map { radioField ->
                                            val nextFieldId = radioField.nextFieldId.takeIf { radioField.id == target.fieldId }
                                            val event =
                                                if (nextFieldId != null) SingleEvent(Unit) else null
                                            // Remember which field receives the focus
                                            if (event != null) {
                                                // The key is the hash of the group id and the next
                                                // id joined as text, widened to Long; ids 7 and 9
                                                // give "79".hashCode(). If several radios match, the
                                                // last one processed leaves its key.
                                                key.element =
                                                    "${field.id}${nextFieldId}".hashCode().toLong()
                                            }
                                            // The value is copied only when the radio matched and
                                            // has a next field; a matching radio without
                                            // nextFieldId keeps its old displayValue.
                                            radioField.copy(
                                                displayValue = if (event != null) target.value else radioField.displayValue
                                            )
                                        }
                                    )
                                }
                                is UpReadScreen.Field.TextField -> {
                                    val nextFieldId = field.nextFieldId.takeIf { field.id == target.fieldId }
                                    val event =
                                        if (nextFieldId != null) SingleEvent(Unit) else null
                                    if (event != null) {
                                        // Text fields hash only the next id as text; a next id of
                                        // 9 gives "9".hashCode(). The radio branch also prefixes
                                        // the group id.
                                        key.element = nextFieldId.toString().hashCode().toLong()
                                    }
                                    // The value is written whenever the ids match, even when there
                                    // is no next field and the ref is left alone.
                                    field.copy(value = if (field.id == target.fieldId) target.value else field.value)
                                }
                                else -> entry.value
                            }
                        }
                    )
                })
            }
            23 -> {
                // A text change updates the shown value and mirrors the raw text into the result
                // map, keyed by field id.
                val target = target as ScreenAction.TextChanged
                val key = argument as MutableMap<Int, String>
                val state = value as UpReadScreen.PageState
                return state.copy(groups = state.groups.mapValues {
                    it.value.copy(
                        fields = it.value.fields.mapValues { fieldMap ->
                            when (val field = fieldMap.value) {
                                is UpReadScreen.Field.RadioGroupField -> {
                                    field.copy(
                                        fields = field.fields.map { radioField ->
                                            val radioFieldId = target.radioFieldId
                                            // Only the radio whose id equals radioFieldId changes.
                                            // The map gets the raw text under the radio id, and
                                            // under the group id the radio's value, else the
                                            // group's value, else an empty string. Its error
                                            // message is cleared.
                                            if (radioFieldId != null && radioField.id == radioFieldId) {
                                                key[radioFieldId] = target.text
                                                key[target.fieldId] =
                                                    radioField.value ?: field.value ?: ""
                                                radioField.copy(
                                                    displayValue = target.text.applyMask(radioField.mask),
                                                    errorMessage = null
                                                )
                                            } else radioField
                                        }
                                    )
                                }
                                is UpReadScreen.Field.TextField -> {
                                    if (field.id == target.fieldId) {
                                        // The map keeps the unmasked text, while the field shows
                                        // the text with its mask applied.
                                        key[field.id] = target.text
                                        field.copy(value = target.text.applyMask(field.mask))
                                    } else field
                                }
                                is UpReadScreen.Field.DateField -> {
                                    if (field.id == target.fieldId) {
                                        val text = target.text
                                        // Only a complete, parseable date is stored in the result map
                                        val date = if (!text.isBlank()) {
                                            try {
                                                // Parsing uses fullDateFormatter; a blank or partly
                                                // typed date gives null instead of throwing.
                                                LocalDate.parse(text, fullDateFormatter)
                                            } catch (e: DateTimeParseException) {
                                                null
                                            }
                                        } else null
                                        if (date != null) {
                                            // A parsed date is stored in LocalDate's ISO text
                                            // form. Any unparseable text removes the earlier
                                            // entry, so the map never keeps a date the field no
                                            // longer shows.
                                            key[field.id] = date.toString()
                                        } else {
                                            key.remove(field.id)
                                        }
                                        // The field shows the typed text whether or not it parsed.
                                        field.copy(value = text)
                                    } else field
                                }
                                else -> fieldMap.value

                            }
                        }
                    )
                })
            }
            24 -> {
                // A radio button toggle changes only the group whose id equals the event's
                // groupId, and only when that field is a RadioGroupField.
                val event = target as ScreenAction.RadioButtonSelected
                val key = argument as MutableMap<Int, String?>
                val value = value as UpReadScreen.PageState
                return value.copy(groups = value.groups.mapValues {
                    it.value.copy(
                        fields = it.value.fields.mapValues { entry ->
                            val field = entry.value
                            val fieldId = field.id
                            val radioGroupId = event.groupId
                            val isSelected = event.isChecked
                            val radioFieldValue = event.value
                            if (fieldId == radioGroupId && field is UpReadScreen.Field.RadioGroupField) {
                                field.copy(
                                    fields = field.fields.map { radioField ->
                                        val radioId = radioField.id
                                        val text = radioField.displayValue
                                        val radioValue = radioField.value
                                        val isFieldAvailable: Boolean
                                        // For the radio with the matching value, the group's map
                                        // entry becomes its value, else its display text, else an
                                        // empty string. A radio with a type and both a value and
                                        // text also stores its text under its own id. It takes
                                        // isChecked as its selected state.
                                        if (radioValue == radioFieldValue) {
                                            key[event.groupId] = radioValue ?: text ?: ""
                                            if (radioField.type != null && radioValue != null && text != null) key[radioId] =
                                                text
                                            isFieldAvailable = isSelected
                                        } else {
                                            // Every other radio loses its map entry and takes the
                                            // opposite of isChecked. With radios A, B and C,
                                            // checking B selects only B; unchecking B leaves A and
                                            // C selected.
                                            key.remove(radioId)
                                            isFieldAvailable = !isSelected
                                        }
                                        // The display text is masked again, and the error message
                                        // survives only on radios that end up selected.
                                        radioField.copy(
                                            displayValue = radioField.displayValue?.applyMask(radioField.mask),
                                            isSelected = isFieldAvailable,
                                            errorMessage = if (isFieldAvailable) radioField.errorMessage else null
                                        )
                                    }
                                )
                            } else entry.value
                        }
                    )
                })
            }
            25 -> {
                val target = target as UpReadEpoxyController
                val key = argument as UpReadScreen.Field.DateField
                val value = value as String
                // Delegates to the controller's date handler with the captured date field and the
                // new text.
                return UpReadEpoxyController.handleDateTextChanged(target, key, value)
            }
            26 -> {
                val model = target as InputTextModelView
                val block = argument as (String) -> Unit
                val value = value as String
                // The text reaches the callback only while the edit text has focus; changes made
                // while it is unfocused are dropped.
                if (model.editText.hasFocus()) {
                    block.invoke(value)
                }
                return Unit
            }
            27 -> {
                val `object` = target as DiskLruCache
                val editor = argument as DiskLruCache.Editor
                val value = value as IOException
                // After an IOException, the editor is aborted while holding the cache's monitor,
                // so abort runs under the same lock the cache object uses.
                return synchronized(`object`) { editor.abort() }
            }
            28 -> {
                val target =
                    target as com.selsalix.ui_price_checker.shop_select.ShopSelectController
                val item = argument as com.selsalix.ui_price_checker.shop_select.ShopUM
                val isLastItem = value as Boolean
                // Emits event 0 with the shop item only when it is not the last item; for the last
                // item nothing is sent.
                if (!isLastItem) {
                    target.events.accept(Pair(0, item))
                }
                return Unit
            }
            else -> {
                // Tracks the highest balance seen in an IntRef that the caller owns, and logs an
                // analytics event on each new high.
                val countRef = target as Ref.IntRef
                val `object` = argument as AuthorizedTabsPresenter
                val balanceAmount =
                    (value as LceState<*>).content as Int? ?: return Unit
                // Logs only on a strict rise above the stored value: with the ref at 100, a
                // balance of 150 logs "150" and stores 150, and a later 120 or 150 logs nothing.
                if (balanceAmount > countRef.element) {
                    countRef.element = balanceAmount
                    `object`.analyticsService.logEvent(
                        Event.EVENT_KD_PAY_NTP_CASH_REPLENISHMENT,
                        mapOf("value" to balanceAmount.toString())
                    )
                }
                return Unit
            }
        }
    }
}
