package ru.ralvodex.friendsclub.ui.shared.accounts.success

class ViewStateDiffDispatcher {

    /**
     * Must be assigned before it is read, or access throws UninitializedPropertyAccessException.
     */
    lateinit var controller: SuccessController
}
