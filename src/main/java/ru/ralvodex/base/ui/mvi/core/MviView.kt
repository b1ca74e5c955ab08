package ru.ralvodex.base.ui.mvi.core

import com.hannesdorfmann.mosby3.mvp.MvpView

/*
State: type shared by View and Presenter. Produced by Presenter. Modifies View.
 */
interface MviView<VS> : MvpView
