/*
 * Models a form as pages in a map keyed by Int, together with visibility rules that link dependant
 * fields to parent fields. nextPage looks up the key number + 1, so the map must be keyed by page
 * number for page navigation to work. isFirst and isLast rely on the map's iteration order
 * instead. The derived maps flatten the pages into groups and fields again on every access.
 * recalculateVisibility changes each field's visibility in place and returns the fields that
 * changed.
 */
package com.galnedex.wallet.domain.forms

import com.galnedex.wallet.interactors.forms.FormException

data class Form(
    val id: Int?,
    val version: Int?,
    val pageCount: Int,
    val title: String?,
    val pages: Map<Int, FormPage>,
    val visibilityChecks: List<VisibilityCheck>,
) {
    fun isFirst(page: FormPage): Boolean {
        // Throws NoSuchElementException when pages is empty.
        return pages.values.first().id == page.id
    }

    fun isLast(page: FormPage): Boolean {
        return pages.values.last().id == page.id
    }

    @Throws(FormException.NoMorePages::class)
    fun nextPage(page: FormPage): FormPage {
        // Page number 2, for example, fetches key 3. If that key is absent, NoMorePages is thrown.
        return pages[page.number + 1]
            ?: throw FormException.NoMorePages(page.id)
    }

    val pagesNumbered: Map<Int, FormPage>
        get() = pages.mapKeys { it.value.number }

    /**
     * associateBy keeps the last field for each id, so a repeated id hides the earlier field.
     */
    val allFields: Map<Int, FormField>
        get() = pages.values
            .flatMap { it.groups.values }
            .flatMap { it.fields.values }
            .associateBy { it.id }

    val allGroups: Map<Int, FormGroup>
        get() = pages.values
            .flatMap { it.groups.values }
            .associateBy { it.id }

    val allGroupsNumbered: Map<Int, FormGroup>
        get() = pages.values
            .flatMap { it.groups.values }
            .associateBy { it.number }

    // Updates visibility of dependant fields and returns those whose visibility changed
    fun recalculateVisibility(requiredIds: List<Int>? = null): List<FormField> {
        // When requiredIds is null, every dependant field is rechecked. Otherwise only fields with
        // a check on one of the listed parent ids are rechecked.
        val fields = allFields.values
            .filter { field -> visibilityChecks.any { it.dependantFieldId == field.id && (requiredIds?.any { requiredId -> requiredId == it.parentFieldId } ?: true) } }
            .mapNotNull { field ->

                val checks = visibilityChecks
                    .filter { it.dependantFieldId == field.id }

                val oldVisibility = field.isVisible

                // A field is visible only if all of its checks pass. A parent id that is missing
                // from allFields throws here.
                field.isVisible = checks
                    .all { it.operation.check(allFields[it.parentFieldId]!!, it.value) }

                field
                    .takeIf { oldVisibility != field.isVisible }
            }

        return fields
    }
}
