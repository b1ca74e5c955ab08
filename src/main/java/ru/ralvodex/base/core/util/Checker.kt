/*
 * Validates emails and person names against regular expressions built from string constants,
 * compiling the pattern again on each call.
 */
package ru.ralvodex.base.core.util

import java.util.regex.Pattern

fun isValidEmail(email: String?): Boolean = if (email == null) false else Pattern.compile(EMAIL_PATTERN).matcher(email).matches()

/**
 * Unlike a null email, a null name counts as valid; otherwise only Cyrillic and Latin letters,
 * digits, whitespace and hyphens pass.
 */
fun isValidName(name: String?): Boolean = if (name == null) true else Pattern.compile(NAME_PATTERN).matcher(name).matches()

private const val NORMAL_DASH_LETTERS_DIGITS = "a-zA-Z0-9ÄäÖöẞßÜü"

private const val DASH_AFTER_PLUS = "\\+"

private const val DASH_AFTER_DOT = "\\."

private const val DASH_AFTER_PERCENT = "\\%"

private const val DASH_AFTER_UNDERSCORE = "\\_"

private const val DASH_AFTER_MINUS = "\\-"

private const val EMAIL_VALIDATION = "[$NORMAL_DASH_LETTERS_DIGITS$DASH_AFTER_MINUS$DASH_AFTER_PLUS$DASH_AFTER_DOT$DASH_AFTER_UNDERSCORE$DASH_AFTER_PERCENT$DASH_AFTER_MINUS+]{1,256}"
private const val LOCAL_NAME = "[$NORMAL_DASH_LETTERS_DIGITS][a-zA-Z0-9ÄäÖöẞßÜü$DASH_AFTER_MINUS]{0,64}"
private const val TOP_LEVEL_DOMAIN = "[$NORMAL_DASH_LETTERS_DIGITS][$NORMAL_DASH_LETTERS_DIGITS$DASH_AFTER_MINUS]{1,25}"
private const val EMAIL_PATTERN = "$EMAIL_VALIDATION\\@(${LOCAL_NAME}${DASH_AFTER_DOT})+${TOP_LEVEL_DOMAIN}"

private const val INITIALS_OR_NAME_VALIDATION = "^[а-яА-ЯёЁa-zA-Z0-9\\s\\-]+$"

private const val NAME_PATTERN = INITIALS_OR_NAME_VALIDATION
