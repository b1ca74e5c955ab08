/*
 * Turns the wallet SDK's form calls into domain entities for the rest of the app. getForm fetches
 * a form and rebuilds its page, group and field tree, copying each radio group and edit text into
 * domain types. Inside each radio group it nests the edit texts of the same group that a
 * visibility check ties to it, then drops those edit texts from their group's top-level fields.
 * The draft, commit and suggestion calls pass their arguments to WalletRx and map the reply with
 * the datamapper extensions. Every call is subscribed on the IO scheduler from AppSchedulers, so
 * the wallet call does not start on the caller's thread.
 */
package ru.ralvodex.friendsclub.repository.wallet

import com.galnedex.wallet.domain.forms.EditText as WalletEditText
import com.galnedex.wallet.domain.forms.FormDraft
import com.galnedex.wallet.domain.forms.RadioGroup as WalletRadioGroup
import com.galnedex.wallet.domain.forms.VisibilityCheckOperation as WalletVisibilityCheckOperation
import com.galnedex.wallet.rx.WalletRx
import io.reactivex.Single
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.domain.entities.wallet.forms.EditText
import ru.ralvodex.friendsclub.domain.entities.wallet.forms.Form as FormEntity
import ru.ralvodex.friendsclub.domain.entities.wallet.forms.FormDraft as FormDraftEntity
import ru.ralvodex.friendsclub.domain.entities.wallet.forms.FormGroup as FormGroupEntity
import ru.ralvodex.friendsclub.domain.entities.wallet.forms.FormPage as FormPageEntity
import ru.ralvodex.friendsclub.domain.entities.wallet.forms.RadioGroup
import ru.ralvodex.friendsclub.domain.entities.wallet.forms.Suggestions
import ru.ralvodex.friendsclub.domain.entities.wallet.forms.ValidationResult
import ru.ralvodex.friendsclub.domain.entities.wallet.forms.VisibilityCheck
import ru.ralvodex.friendsclub.domain.entities.wallet.forms.VisibilityCheckOperation as UpreadVisibilityCheckOperation
import ru.ralvodex.friendsclub.repository.datamappers.wallet.toDomain
import ru.ralvodex.friendsclub.repository.datamappers.wallet.toEditTextInputType
import ru.ralvodex.friendsclub.repository.datamappers.wallet.toSnakeCase
import ru.ralvodex.friendsclub.repository.datamappers.wallet.toFormDraft

/**
 * Keeps no mutable state; each method builds a fresh Single from the injected wallet client.
 */
class UpreadRepositoryImpl @Inject constructor(
    private val appSchedulers: AppSchedulers,
    private val wallet: WalletRx
) : UpreadRepository {
    /**
     * Argument order differs from the wallet call: id, version, type here become type, id,
     * version. The visibility checks are converted once per form, before the tree walk, and the
     * full list is used for nesting and also passed unchanged into the resulting FormEntity. A
     * field that is neither a radio group nor an edit text throws NoWhenBranchMatchedException
     * inside map, which fails the whole Single, as does any error from the wallet call.
     */
    override fun getForm(id: Int?, version: Int?, type: String?): Single<FormEntity> =
        wallet.getForm(type, id, version).map { form ->
            val visibilityChecks = form.visibilityChecks.mapTo(mutableListOf()) {
                // Each check keeps its ids and value; only the operation is translated, one to
                // one, and the when has no else, so a wallet operation without a branch here will
                // not compile.
                VisibilityCheck(
                    dependantFieldId = it.dependantFieldId,
                    parentFieldId = it.parentFieldId,
                    operation = when (it.operation) {
                        WalletVisibilityCheckOperation.Equals -> UpreadVisibilityCheckOperation.Equals
                        WalletVisibilityCheckOperation.Unknown -> UpreadVisibilityCheckOperation.Unknown
                    },
                    value = it.value
                )
            }
            // Pages, groups and fields keep the keys of the wallet maps, since mapValues only
            // replaces values.
            FormEntity(
                id = form.id,
                version = form.version,
                pageCount = form.pageCount,
                title = form.title,
                pages = form.pages.mapValues { (_, page) ->
                    FormPageEntity(
                        id = page.id,
                        number = page.number,
                        name = page.name,
                        description = page.description,
                        groups = page.groups.mapValues { (_, group) ->
                            FormGroupEntity(group.id,
                                group.number,
                                group.pageId,
                                group.name,
                                group.description,
                                group.fields.mapValues { (_, field) ->
                                    when (field) {
                                        is WalletRadioGroup -> {
                                            // Choices keep their keys; radio is a map entry, so
                                            // each button's data is read from radio.value.
                                            val radioGroupFields = field.choices.mapValues { radio ->
                                                RadioGroup.RadioButton(
                                                    id = radio.value.id,
                                                    radioGroupId = radio.value.radioGroupId,
                                                    placeholder = radio.value.placeholder,
                                                    value = radio.value.value,
                                                    selected = radio.value.selected)
                                            }
                                            // Checks whose parent is this radio group. Example:
                                            // with checks 5 -> 7, 5 -> 8 and 6 -> 9, radio 5 gets
                                            // dependant ids [7, 8].
                                            val fieldsWithVisibility =
                                                visibilityChecks.filter { it.parentFieldId == field.id }
                                            // If two checks name the same dependant id, the id
                                            // repeats here, but the nested list below still holds
                                            // that edit text once, because it filters the group's
                                            // fields rather than these ids. An edit text tied to a
                                            // radio group in another group is nested nowhere and
                                            // stays top-level in its own group.
                                            val fieldIds = fieldsWithVisibility.map {
                                                it.dependantFieldId
                                            }
                                            // edit texts of the group whose visibility depends on this radio group
                                            val dependantFields = group.fields.values.asSequence()
                                                .filterIsInstance<WalletEditText>()
                                                .filter { it.id in fieldIds }
                                                .toList()
                                                .map {
                                                    // Only edit texts from this same group are nested.
                                                    // Every value comes from the edit text.
                                                    EditText(it.id,
                                                        it.groupId,
                                                        it.isRequired,
                                                        it.value,
                                                        it.validationResult?.let { validationResult ->
                                                            ValidationResult(validationResult.isValid, validationResult.isRequired, validationResult.errorMessage)
                                                        },
                                                        it.placeholder,
                                                        it.inputType.toEditTextInputType(),
                                                        it.mask?.toSnakeCase(),
                                                        it.minLength,
                                                        it.maxLength,
                                                        it.nextFieldId,
                                                        it.hideSymbols,
                                                        it.hasSuggestion ?: false)
                                                }

                                            // The nested edit texts are passed last, by position,
                                            // after the buttons and placeholder.
                                            RadioGroup(field.id,
                                                field.groupId,
                                                field.isRequired,
                                                radioGroupFields,
                                                field.placeholder,
                                                dependantFields)
                                        }
                                        is WalletEditText -> {
                                            // A top-level edit text is built from the same values
                                            // as a nested one: a missing validation result stays
                                            // null, the mask goes through toSnakeCase only when
                                            // present, and a null hasSuggestion becomes false.
                                            EditText(id = field.id,
                                                groupId = field.groupId,
                                                isRequired = field.isRequired,
                                                value = field.value,
                                                validationResult = field.validationResult?.let {
                                                    ValidationResult(it.isValid, it.isRequired, it.errorMessage)
                                                },
                                                placeholder = field.placeholder,
                                                inputType = field.inputType.toEditTextInputType(),
                                                mask = field.mask?.toSnakeCase(),
                                                minLength = field.minLength,
                                                maxLength = field.maxLength,
                                                nextFieldId = field.nextFieldId,
                                                hideSymbols = field.hideSymbols,
                                                hasSuggestion = field.hasSuggestion ?: false)
                                        }
                                        else -> throw NoWhenBranchMatchedException()
                                    }
                                }.let { mappedFields ->
                                    val dependantFieldIds = visibilityChecks.filter { check ->
                                        group.fields.values.any { it is WalletRadioGroup && it.id == check.parentFieldId } &&
                                            group.fields.values.any { it is WalletEditText && it.id == check.dependantFieldId }
                                    }.map {
                                        // This list holds only the edit texts nested in a radio
                                        // group of this group.
                                        it.dependantFieldId
                                    }

                                    // A field nested in a radio group of this group is dropped from
                                    // the group's top-level map. For example, with check 5 -> 7
                                    // and fields {5: radio, 7: edit}, the group keeps {5}, and 7
                                    // appears only nested in radio 5. Both maps are linked maps,
                                    // so field order is kept.
                                    mappedFields.filterTo(mutableMapOf()) { it.key !in dependantFieldIds }
                                })
                        },
                        submitButtonText = page.submitButtonText)
                },
                visibilityChecks)
        }.subscribeOn(appSchedulers.ioScheduler)

    /**
     * Sends the draft field values to the wallet's commit call and maps the reply with
     * toFormDraft. draftFields must hold Int keys and String values: the cast is unchecked, so
     * nothing converts or checks the entries here.
     */
    override fun getCommitForm(
        type: String, id: Int?, version: Int?, draftFields: Map<*, *>
    ): Single<FormDraftEntity> =
        @Suppress("UNCHECKED_CAST")
        wallet.sendFormCommit(type, id, version, draftFields as Map<Int, String>)
            .map(FormDraft::toFormDraft)
            .subscribeOn(appSchedulers.ioScheduler)

    /**
     * Same shape and cast rule as getCommitForm, but calls sendFormDraft instead of
     * sendFormCommit.
     */
    override fun getDraftForm(
        type: String, id: Int?, version: Int?, draftFields: Map<*, *>
    ): Single<FormDraftEntity> =
        @Suppress("UNCHECKED_CAST")
        wallet.sendFormDraft(type, id, version, draftFields as Map<Int, String>)
            .map(FormDraft::toFormDraft)
            .subscribeOn(appSchedulers.ioScheduler)

    override fun getFormSuggestions(fieldId: Int, value: String): Single<Suggestions> =
        wallet.getFormSuggestions(fieldId, value)
            .map { Suggestions.toDomain(it, fieldId) }
            .subscribeOn(appSchedulers.ioScheduler)
}
