package ru.ralvodex.friendsclub.domain.wallet

import io.reactivex.Observable

internal interface UpreadModel {

    fun setCount(count: Int, source: String)

    /**
     * Each observe method emits whole State values, so subscribers read only the fields they need.
     */
    fun observeState(): Observable<State>
    fun observeWallet(): Observable<State>
    fun observeActions(): Observable<UpreadAction>
    fun observeFaq(): Observable<State>
    fun observeBanner(): Observable<State>

    /**
     * formDraft may be null, so callers need not build a map when there is no draft.
     */
    fun requestPreview(
        source: String,
        id: Int,
        version: Int?,
        formDraft: Map<String, String>?
    )

    fun sendRequest(source: String, body: Map<String, String>?)

    fun updateVersion(id: Int?, version: Int?, message: String)

    fun submitForm(
        source: String,
        count: Int?,
        requestIdAndVersion: Int?,
        formDraft: Map<String, String>?
    )
}
