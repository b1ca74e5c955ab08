package ru.ralvodex.friendsclub.repository.wallet

import io.reactivex.Single
import ru.ralvodex.friendsclub.domain.entities.wallet.forms.Form
import ru.ralvodex.friendsclub.domain.entities.wallet.forms.FormDraft
import ru.ralvodex.friendsclub.domain.entities.wallet.forms.Suggestions

/**
 * The identification form of the wallet SDK: the form itself, its drafts, its commit and the
 * suggestions for one field.
 */
interface UpreadRepository {
    fun getForm(id: Int?, version: Int?, type: String?): Single<Form>

    fun getCommitForm(type: String, id: Int?, version: Int?, draftFields: Map<*, *>): Single<FormDraft>

    fun getDraftForm(type: String, id: Int?, version: Int?, draftFields: Map<*, *>): Single<FormDraft>

    fun getFormSuggestions(fieldId: Int, value: String): Single<Suggestions>
}
