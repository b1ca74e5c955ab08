/*
 * Status strings for four version levels, seen from Java as static fields of VersionResultKt.
 */
@file:JvmName("VersionResultKt")

package com.galnedex.wallet.domain

const val VERSION_STATUS_ACTUAL = "actual"
const val VERSION_STATUS_MINOR = "minor"
const val VERSION_STATUS_MAJOR = "major"
const val VERSION_STATUS_CRITICAL = "critical"
