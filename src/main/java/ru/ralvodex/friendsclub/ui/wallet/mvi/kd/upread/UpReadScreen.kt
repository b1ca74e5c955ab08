package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread

import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.wallet.StatusRequest
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent

class UpReadScreen {

    data class Params(
        val parameters: String?,
        val needCreatePin: Boolean,
        val scopeName: String,
    )

    data class Error(
        val title: String,
        val description: String?,
        val isUpdate: Boolean,
    )

    data class ViewState(
        val isLoading: Boolean,
        val error: Error?,
        val listState: ListState?,
        val values: Map<Int, Any?>,
        val datePicker: DatePicker,
        val formSendToCommit: Boolean,
        val clearFocus: Boolean?,
        val statusRequest: StatusRequest?,
        val fieldIdError: Long?,
        val focusedFieldId: SingleEvent<Int?>?,
        val upReadToolBar: UpReadToolBar?,
        val upreadParameters: UpreadFormRequest?,
        val hideKeyboard: SingleEvent<Boolean?>?
    )

    data class UpReadToolBar(
        val toolbarBackResId: Int?,
        val skipIsVisible: Boolean,
        val skipText: String
    )

    data class UpreadFormRequest(
        val type: String?,
        val requestId: Int?,
        val version: Int?
    )

    data class DatePicker(
        val fieldId: Int?,
        val value: String?,
        val isVisible: Boolean,
        val hint: String?,
    ) {
        companion object {
            /**
             * A hidden picker bound to no field; since ViewState.datePicker is non-null, this
             * fills it when no picker is open.
             */
            val EMPTY = DatePicker(null, null, false, null)
        }
    }

    data class ListState(
        val title: String?,
        val pagingIndicator: PagingIndicator,
        val type: String?,
        val formId: Int?,
        val version: Int?,
        val currentPage: Int,
        val pageSize: Int,
        val pages: List<PageState>
    )

    data class PagingIndicator(
        val content: PagingIndicatorContent?,
        val isVisible: Boolean,
    ) {
        companion object {
            /**
             * Hidden indicator with no content; ListState.pagingIndicator is non-null, so this
             * fills it when nothing is shown.
             */
            val EMPTY = PagingIndicator(null, false)
        }
    }

    data class PagingIndicatorContent(
        val title: String,
        val currentPage: Int,
        val pageSize: Int
    )

    data class PageState(
        val pageNum: Int,
        val name: String,
        val description: Field.Text,
        val groups: LinkedHashMap<Int, GroupState>,
        val buttonTitle: String
    )

    data class GroupState(
        val id: Int,
        val number: Int,
        val pageId: Int,
        val title: Field.Text,
        val description: Field.Text,
        val fields: LinkedHashMap<Int, Field>
    )

    interface View : MviView<ViewState>
}
