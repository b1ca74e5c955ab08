package ru.ralvodex.friendsclub.domain.wallet

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * The identification form: loading it, its suggestions, draft checks and the final commit. Every
 * call only schedules a request; results arrive on the streams below.
 */
interface UpreadModel {

    fun loadRequestIdAndVersion(type: String, draftFields: Map<*, *>)

    fun loadForm(requestId: Int?, version: Int?, type: String)

    fun loadFormSuggestions(fieldId: Int, value: String)

    fun saveDraftForm(type: String, formId: Int?, version: Int?, draftFields: Map<*, *>)

    fun commitForm(type: String, formId: Int, version: Int?, draftFields: Map<*, *>)

    /**
     * Clears every result, so a new subscriber does not get the previous screen's form.
     */
    fun reset()

    val formStates: Observable<LceStateGeneric<*, *>>

    val formDrafts: Observable<LceStateGeneric<*, *>>

    val statuses: Observable<StatusRequest>

    val suggestions: Observable<LceStateGeneric<*, *>>

    val requestIdAndVersionStates: Observable<LceStateGeneric<Pair<Int, Int>, Throwable>>
}
