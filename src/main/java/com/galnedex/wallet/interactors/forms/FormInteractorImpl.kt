/*
 * Gives signed-in callers access to server forms. It loads a form, fetches suggestions for a
 * field's value, and sends filled fields as a draft or a commit. Every method first calls
 * userInteractor.requireAuthorized, then turns the session id into a cookie and throws
 * NotAuthorized when there is none. The two send methods also need the user id and account id from
 * walletRepository. They call formsService.sendForm with the same argument order and differ only
 * in the action and how they treat the fields.
 */
package com.galnedex.wallet.interactors.forms

import com.galnedex.wallet.data.manager.session.SessionManager
import com.galnedex.wallet.data.network.sessionToCookie
import com.galnedex.wallet.data.network.dto.requests.toDTO
import com.galnedex.wallet.data.network.features.forms.FormsService
import com.galnedex.wallet.data.repository.WalletRepository
import com.galnedex.wallet.domain.forms.Form
import com.galnedex.wallet.domain.forms.FormDraft
import com.galnedex.wallet.domain.forms.toDomain
import com.galnedex.wallet.interactors.user.UserInteractor

import unnamed.ErrorMessage

class FormInteractorImpl(
    private val sessionManager: SessionManager,
    private val userInteractor: UserInteractor,
    private val formsService: FormsService,
    private val walletRepository: WalletRepository
) : FormInteractor {

    override suspend fun getForm(type: String?, formId: Int?, version: Int?): Form {
        userInteractor.requireAuthorized()
        val sessionId = sessionManager.sessionId?.sessionToCookie
            ?: throw ErrorMessage.Client.NotAuthorized()
        return formsService.getForm(type, sessionId, formId, version)
            .validationForm()
    }

    override suspend fun getFormSuggestions(fieldId: Int, value: String): Map<Int, String> {
        userInteractor.requireAuthorized()
        val sessionId = sessionManager.sessionId?.sessionToCookie
            ?: throw ErrorMessage.Client.NotAuthorized()
        // With associate, a duplicate suggestion id keeps its last value.
        return formsService.getFormSuggestion(sessionId, fieldId, value).suggestions
            .associate { it.id to it.value }
    }

    override suspend fun sendFormCommit(
        type: String,
        formId: Int?,
        version: Int?,
        draftFields: Map<Int, String>
    ): FormDraft {
        userInteractor.requireAuthorized()
        val sessionId = sessionManager.sessionId?.sessionToCookie
            ?: throw ErrorMessage.Client.NotAuthorized()
        // These run after the session check, so a missing user id gives Authorization and a
        // missing account gives NoAccount.
        val userId = walletRepository.userId ?: throw ErrorMessage.Client.Authorization()
        val accountId = walletRepository.account?.id ?: throw ErrorMessage.Client.NoAccount()
        return try {
            formsService.sendForm(
                sessionId,
                formId,
                type,
                userId,
                accountId,
                version,
                FormsService.FormAction.COMMIT,
                draftFields.toDTO()
            )
        } catch (it: ErrorMessage.Client.NotValidFormData) {
            // An invalid form still carries the draft response with its field errors
            it.data
        }.toDomain()
    }

    override suspend fun sendFormDraft(
        type: String,
        formId: Int?,
        version: Int?,
        draftFields: Map<Int, String>
    ): FormDraft {
        userInteractor.requireAuthorized()
        val sessionId = sessionManager.sessionId?.sessionToCookie
            ?: throw ErrorMessage.Client.NotAuthorized()
        val userId = walletRepository.userId ?: throw ErrorMessage.Client.Authorization()
        val accountId = walletRepository.account?.id ?: throw ErrorMessage.Client.NoAccount()
        // Blank values are dropped, so {1:"a", 2:" "} sends only field 1, while a commit sends
        // every field unfiltered.
        val requestDraftFields = draftFields
            .filterValues { it.isBlank().not() }
            .toDTO()
        // Unlike a commit, an invalid-data error here is not caught.
        return formsService.sendForm(
            sessionId,
            formId,
            type,
            userId,
            accountId,
            version,
            FormsService.FormAction.DRAFT,
            requestDraftFields
        ).toDomain()
    }
}
