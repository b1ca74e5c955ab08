/*
 * Sealed set of request messages for forms, from sending draft or committed fields to fetching a
 * form, a field suggestion, or a request id and version; a when over it can be exhaustive.
 */
package ru.ralvodex.friendsclub.domain.wallet

sealed class UpreadRequest {

    data class SendDraftForm(
            val type: String,
            val formId: Int?,
            val version: Int?,
            val draftFields: Map<*, *>): UpreadRequest()

    /**
     * Has the same fields as SendDraftForm, so only the class tells a commit from a draft.
     */
    data class SendCommitForm(
            val type: String,
            val formId: Int?,
            val version: Int?,
            val draftFields: Map<*, *>): UpreadRequest()

    object Reset : UpreadRequest()

    data class GetForm(
            val type: String?,
            val requestId: Int?,
            val version: Int?) : UpreadRequest()

    data class GetFormSuggestion(
        val fieldId: Int,
        val value: String) : UpreadRequest()


    data class GetRequestIdAndVersion(
            val type: String,
            val draftFields: Map<*, *>) : UpreadRequest()

    data class SetVersion(
            val version: Int?) : UpreadRequest()

    /**
     * With no argument, the status defaults to IsSend.
     */
    data class SetStatusRequest(val statusRequest: StatusRequest = StatusRequest.IsSend) : UpreadRequest()

}
