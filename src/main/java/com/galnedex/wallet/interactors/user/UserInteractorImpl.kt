package com.galnedex.wallet.interactors.user

/**
 * Log tag; being private, it is visible only within this file.
 */
private const val TAG = "UserInteractorImpl"
