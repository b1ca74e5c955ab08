/*
 * Maps a Throwable to ErrorMessageDomain: ErrorMessage.Client and NoInternetException keep their
 * kind, and anything else becomes Other; each result keeps the original and its message.
 */
@file:JvmName("ErrorMessageDomainKt")

package ru.ralvodex.friendsclub.domain.wallet

import unnamed.ErrorMessage

fun Throwable.toErrorMessageDomain(): ErrorMessageDomain =
  when(this){
    is ErrorMessage.Client -> ErrorMessageDomain.Client(this.message, this)
    is ErrorMessage.NoInternetException -> ErrorMessageDomain.NoInternetException(this.message, this)
    else -> ErrorMessageDomain.Other(this.message, this)
  }
