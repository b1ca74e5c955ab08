/*
 * Gives every piece of dynamic screen text a fixed key. Each enum constant carries one dotted id
 * string, grouped by screen prefix such as auth, bank, settings, qr or widget. The companion
 * object adds a language tag and a set of placeholder patterns, each written as an escaped regular
 * expression for a token of the form %(name). Code that needs a text passes a constant and reads
 * its id. The constant name is not part of the key, so the two can differ without effect. Nothing
 * here holds state or needs calls in any order.
 */
package ru.ralvodex.friendsclub.domain.entities.kdpay

/**
 * The id is the only data a constant carries and is fixed when the constant is built. Constant
 * names and ids follow no single rule: for example, QR_ERROR_CODE_NO_ACCOUNT maps to
 * qr.error.no_money. Any comparison should therefore use the id rather than the name or ordinal,
 * and inserting a constant in the middle shifts the ordinal of every constant after it.
 */
enum class DynamicTextIds(val id: String) {
    /**
     * Password ids here use the password.base prefix, which is separate from the settings.password
     * ids further down, so the two groups are distinct keys.
     */
    PASSWORD_BASE_GET("password.base.get"),
    PASSWORD_BASE_FORGOT("password.base.forgot"),
    /**
     * Main screen ids mix the account, panel and operation_history sub-groups plus a footer key;
     * referral ids for the same screen sit further down under main_screen.referral.
     */
    MAIN_SCREEN_ACCOUNT_IN_POCKET("main_screen.account.in_pocket"),
    MAIN_SCREEN_PANEL_INFORMATION("main_screen.panel.information"),
    MAIN_SCREEN_PANEL_REFILL("main_screen.panel.refill"),
    MAIN_SCREEN_PANEL_BUY("main_screen.panel.buy"),
    MAIN_SCREEN_ACCOUNT_MAIN_ACCOUNT("main_screen.account.main_account"),
    MAIN_SCREEN_ACCOUNT_ALL_ACCOUNTS("main_screen.account.all_accounts"),
    MAIN_SCREEN_OPERATION_HISTORY_BASE("main_screen.operation_history.base"),
    MAIN_SCREEN_FOOTER_SBP("main_screen.footer.sbp"),
    ACCOUNT_BASE_MY_ACCOUNT("account.base.my_account"),
    ACCOUNT_BASE_DESCRIPTION("account.base.description"),
    ACCOUNT_BASE_DESCRIPTION_NO_ACCOUNT("account.base.description_no_account"),
    ACCOUNT_BASE_WARNING("account.base.warning"),
    ACCOUNT_BASE_ADD_BANK("account.base.add_bank"),
    /**
     * These seven titles, seven descriptions and the button start with an upper-case MA segment,
     * giving four segments instead of three. They are separate keys from the auth.onboarding ids
     * below, so changing one set leaves the other untouched.
     */
    AUTH_ONBOARDING_TITLE1("MA.auth.onboarding.title1"),
    AUTH_ONBOARDING_TITLE2("MA.auth.onboarding.title2"),
    AUTH_ONBOARDING_TITLE3("MA.auth.onboarding.title3"),
    AUTH_ONBOARDING_TITLE4("MA.auth.onboarding.title4"),
    AUTH_ONBOARDING_TITLE5("MA.auth.onboarding.title5"),
    AUTH_ONBOARDING_TITLE6("MA.auth.onboarding.title6"),
    AUTH_ONBOARDING_TITLE7("MA.auth.onboarding.title7"),
    AUTH_ONBOARDING_DESCRIPTION1("MA.auth.onboarding.description1"),
    AUTH_ONBOARDING_DESCRIPTION2("MA.auth.onboarding.description2"),
    AUTH_ONBOARDING_DESCRIPTION3("MA.auth.onboarding.description3"),
    AUTH_ONBOARDING_DESCRIPTION4("MA.auth.onboarding.description4"),
    AUTH_ONBOARDING_DESCRIPTION5("MA.auth.onboarding.description5"),
    AUTH_ONBOARDING_DESCRIPTION6("MA.auth.onboarding.description6"),
    AUTH_ONBOARDING_DESCRIPTION7("MA.auth.onboarding.description7"),
    AUTH_ONBOARDING_BUTTON("MA.auth.onboarding.button"),
    /**
     * The constant name says BANKS while the id prefix is the singular bank, as the other bank ids
     * use.
     */
    BANKS_BASE_CHOOSE_BANK("bank.base.choose_bank"),
    BANK_BASE_DESCRIPTION("bank.base.description"),
    BANK_BASE_EMPTY_TEXT("bank.base.empty_text"),
    BANK_BASE_SEARCH_HINT("bank.base.search_hint"),
    BANK_BASE_NO_BANK_BUTTON("bank.base.no_bank_button"),
    /**
     * The five timer ids share the bank.base prefix rather than a timer group of their own, so
     * they sit beside the bank list texts in the key space.
     */
    BANK_BASE_TIMER("bank.base.timer"),
    BANK_BASE_TIMER_TITLE("bank.base.timer_title"),
    BANK_BASE_TIMER_DESCRIPTION("bank.base.timer_description"),
    BANK_BASE_TIMER_RETRY("bank.base.timer_retry"),
    BANK_BASE_TIMER_LATER("bank.base.timer_later"),
    BANK_BINDING_TITLE("bank.binding.title"),
    BANK_BINDING_DESCRIPTION("bank.binding.description"),
    BANK_BINDING_FLAVOR("bank.binding.flavor"),
    BANK_BINDING_INSTRUCTION("bank.binding.instruction"),
    BANK_BINDING_BUTTON("bank.binding.button"),
    BANK_CHOOSE_TITLE("bank.choose.title"),
    BANK_CHOOSE_DESCRIPTION("bank.choose.description"),
    BANK_CHOOSE_DESCRIPTION_TEXT("bank.choose.description_text"),
    BANK_CHOOSE_WARNING("bank.choose.warning"),
    BANK_CHOOSE_REPEAT("bank.choose.repeat"),
    BANK_CHOOSE_REPEAT_BUTTON("bank.choose.repeat_button"),
    BANK_CHOOSE_ADD_BANK("bank.choose.add_bank"),
    BANK_CHOOSE_UNSUCCESSFUL_LINK_DESCRIBE("bank.choose.unsuccessful_link_describe"),
    /**
     * The title, description and button use bank.no_bank, while the numbered info lines below use
     * bank.no_bank_info as their second segment, so the two sets do not share a prefix.
     */
    BANK_NO_BANK_TITLE("bank.no_bank.title"),
    BANK_NO_BANK_INFO_1("bank.no_bank_info.1"),
    BANK_NO_BANK_INFO_2("bank.no_bank_info.2"),
    BANK_NO_BANK_INFO_3("bank.no_bank_info.3"),
    /**
     * Its last segment is 3_1, a line between info 3 and info 4, and the key joins the numbers
     * with an underscore rather than a dot.
     */
    BANK_NO_BANK_INFO_3_1("bank.no_bank_info.3_1"),
    BANK_NO_BANK_INFO_4("bank.no_bank_info.4"),
    BANK_NO_BANK_INFO_5("bank.no_bank_info.5"),
    BANK_NO_BANK_DESCRIPTION("bank.no_bank.description"),
    BANK_NO_BANK_BUTTON("bank.no_bank.button"),
    /**
     * QR ids split into base texts and error texts, with separate change keys for the kdpay and
     * card variants.
     */
    QR_BASE_CHANGE_KDPAY("qr.base.change_kdpay"),
    QR_BASE_CHANGE_CARD("qr.base.change_card"),
    QR_BASE_TITLE("qr.base.title"),
    QR_BASE_BUTTON("qr.base.button"),
    QR_BASE_DESCRIPTION("qr.base.description"),
    QR_BASE_MY_ACCOUNT("qr.base.my_account"),
    QR_ERROR_CODE_EXPIRED("qr.error.code_expired"),
    QR_ERROR_CODE_EXPIRED_BUTTON("qr.error.code_expired_button"),
    /**
     * The key ends in no_money while the constant is named NO_ACCOUNT; the button below follows
     * the same key with a _button suffix.
     */
    QR_ERROR_CODE_NO_ACCOUNT("qr.error.no_money"),
    QR_ERROR_CODE_NO_ACCOUNT_BUTTON("qr.error.no_money_button"),
    BANK_DETAILS_CHOOSE_MAIN("bank.details.choose_main"),
    BANK_DETAILS_INSTRUCTION("bank.details.instruction"),
    BANK_DETAILS_REPEAT("bank.details.repeat"),
    BANK_DETAILS_DELETE("bank.details.delete"),
    BANK_SUCCESS_TITLE("bank.success.title"),
    BANK_SUCCESS_DESCRIPTION("bank.success.description"),
    BANK_SUCCESS_BUTTON("bank.success.button"),
    /**
     * Account deletion dialog ids all sit under settings.account_delete_msg with three segments,
     * covering text, buttons, the recurrent variant, success and error texts.
     */
    SETTINGS_ACCOUNT_DELETE_MSG_TEXT("settings.account_delete_msg.text"),
    SETTINGS_ACCOUNT_DELETE_MSG_CANCEL_BUTTON("settings.account_delete_msg.cancel_button"),
    SETTINGS_ACCOUNT_DELETE_MSG_CONFIRM_BUTTON("settings.account_delete_msg.confirm_button"),
    SETTINGS_ACCOUNT_DELETE_MSG_TEXT_RECURRENT("settings.account_delete_msg.text_recurrent"),
    SETTINGS_ACCOUNT_DELETE_MSG_COMMENT_TEXT_RECURRENT("settings.account_delete_msg.comment_text_recurrent"),
    SETTINGS_ACCOUNT_DELETE_MSG_SUCCESS_DELETE("settings.account_delete_msg.success_delete"),
    SETTINGS_ACCOUNT_DELETE_MSG_SUCCESS_DELETE_COMMENT("settings.account_delete_msg.success_delete_comment"),
    SETTINGS_ACCOUNT_DELETE_MSG_SUCCESS_DELETE_INFO("settings.account_delete_msg.success_delete_info"),
    SETTINGS_ACCOUNT_DELETE_MSG_ERROR("settings.account_delete_msg.error"),
    SETTINGS_ACCOUNT_DELETE_MSG_ERROR_TEXT("settings.account_delete_msg.error_text"),
    SETTINGS_ACCOUNT_DELETE_MSG_SUCCESS_DELETE_DESCRIBE("settings.account_delete_msg.success_delete_describe"),
    /**
     * The constant name spells TITTLE but the key is settings.base.title; renaming the constant
     * leaves the key as it is.
     */
    SETTINGS_BASE_TITTLE("settings.base.title"),
    SETTINGS_BASE_PHONE_HINT("settings.base.phone_hint"),
    SETTINGS_BASE_EDIT_PASSWORD("settings.base.edit_password"),
    SETTINGS_BASE_TURN_ON_PASSWORD("settings.base.turn_on_password"),
    SETTINGS_BASE_BIOMETRIA("settings.base.biometria"),
    SETTINGS_BASE_AUTOLOGIN("settings.base.autologin"),
    SETTINGS_AUTOLOGIN_TITLE("settings.autologin.title"),
    SETTINGS_AUTOLOGIN_DESCRIPTION("settings.autologin.description"),
    SETTINGS_AUTOLOGIN_TURN_ON_CHECKBOX("settings.autologin.turn_on_checkbox"),
    SETTINGS_SNAKS_SUCCESS_CHANGE("settings.snaks.success_change"),
    SETTINGS_BASE_PUSH("settings.base.push"),
    SETTINGS_BASE_CODE("settings.base.code"),
    SETTINGS_BASE_OFERTA("settings.base.oferta"),
    SETTINGS_BASE_CONTRACTS("settings.base.contracts"),
    SETTINGS_BASE_EXIT("settings.base.exit"),
    /**
     * Password change and password base ids use four segments under settings.password, unlike the
     * three-segment settings.base ids above.
     */
    SETTINGS_PASSWORD_CHANGE_BAD_CODE("settings.password.change.bad_code"),
    SETTINGS_PASSWORD_CHANGE_NOT_MATCH("settings.password.change.not_match"),
    SETTINGS_PASSWORD_BASE_TITLE("settings.password.base.title"),
    SETTINGS_PASSWORD_BASE_CHANGE("settings.password.base.change"),
    SETTINGS_PASSWORD_BASE_DISABLE("settings.password.base.disable"),
    SETTINGS_PASSWORD_CHANGE_TITLE("settings.password.change.title"),
    SETTINGS_PASSWORD_CHANGE_DESCRIPTION("settings.password.change.description"),
    SETTINGS_PASSWORD_CHANGE_REPEAT("settings.password.change.repeat"),
    SETTINGS_EXIT_TITLE("settings.exit.title"),
    SETTINGS_EXIT_DESCRIPTION("settings.exit.description"),
    SETTINGS_EXIT_APPROVE_BUTTON("settings.exit.approve_button"),
    SETTINGS_EXIT_CANCEL_BUTTON("settings.exit.cancel_button"),
    /**
     * Auth welcome has INFO and then INFO1 to INFO3 as four separate keys, plus distinct ids for
     * the create and enter buttons.
     */
    AUTH_WELCOME_TITLE("auth.welcome.title"),
    AUTH_WELCOME_DESCRIPTION("auth.welcome.description"),
    AUTH_WELCOME_INFO("auth.welcome.info"),
    AUTH_WELCOME_INFO1("auth.welcome.info1"),
    AUTH_WELCOME_INFO2("auth.welcome.info2"),
    AUTH_WELCOME_INFO3("auth.welcome.info3"),
    AUTH_WELCOME_BUTTON_CREATE("auth.welcome.button_create"),
    AUTH_WELCOME_BUTTON_ENTER("auth.welcome.button_enter"),
    AUTH_ERROR_TITLE("auth.error.title"),
    AUTH_ERROR_BUTTON_RETRY("auth.error.button_retry"),
    AUTH_ERROR_BUTTON_SUPPORT("auth.error.button_support"),
    AUTH_BASE_CODE_TITLE("auth.base.code_title"),
    AUTH_BASE_CODE_SEND("auth.base.code_send"),
    AUTH_BASE_CODE_RETRY("auth.base.code_retry"),
    AUTH_BASE_CODE_BUTTON_RETRY("auth.base.code_button_retry"),
    AUTH_BASE_CODE_ERROR("auth.base.code_error"),
    /**
     * The uprid keys are spread over the list, with time, error, success and fill entries further
     * down, all under auth.uprid and using a compound last segment such as error_title.
     */
    AUTH_UPRID_TITLE("auth.uprid.title"),
    AUTH_UPRID_DESCRIPTION("auth.uprid.description"),
    AUTH_UPRID_BUTTON("auth.uprid.button"),
    AUTH_PASSWORD_CREATE("auth.password.create"),
    AUTH_PASSWORD_DESCRIPTION("auth.password.description"),
    AUTH_PASSWORD_BUTTON("auth.password.button"),
    AUTH_UPRID_TIME_TITLE("auth.uprid.time_title"),
    AUTH_UPRID_TIME_DESCRIPTION("auth.uprid.time_description"),
    AUTH_UPRID_ERROR_TITLE("auth.uprid.error_title"),
    AUTH_UPRID_ERROR_DESCRIPTION("auth.uprid.error_description"),
    AUTH_UPRID_ERROR_BUTTON("auth.uprid.error_button"),
    /**
     * Two parallel refill groups follow, auth.refill_kdpay and auth.refill, each with a title,
     * info, info1 to info4 and a button. A text added to one group has no counterpart in the other
     * unless it is added there too.
     */
    AUTH_REFILL_KDPAY_TITLE("auth.refill_kdpay.title"),
    AUTH_REFILL_KDPAY_INFO("auth.refill_kdpay.info"),
    AUTH_REFILL_KDPAY_INFO1("auth.refill_kdpay.info1"),
    AUTH_REFILL_KDPAY_INFO2("auth.refill_kdpay.info2"),
    AUTH_REFILL_KDPAY_INFO3("auth.refill_kdpay.info3"),
    AUTH_REFILL_KDPAY_INFO4("auth.refill_kdpay.info4"),
    AUTH_REFILL_KDPAY_BUTTON("auth.refill_kdpay.button"),
    AUTH_REFILL_TITLE("auth.refill.title"),
    AUTH_REFILL_INFO("auth.refill.info"),
    AUTH_REFILL_INFO1("auth.refill.info1"),
    AUTH_REFILL_INFO2("auth.refill.info2"),
    AUTH_REFILL_INFO3("auth.refill.info3"),
    AUTH_REFILL_INFO4("auth.refill.info4"),
    AUTH_REFILL_BUTTON("auth.refill.button"),
    AUTH_INFO_TITLE("auth.info.title"),
    AUTH_INFO_DESCRIPTION("auth.info.description"),
    AUTH_INFO_SUPPORT("auth.info.support"),
    AUTH_BANK_LINK_TITLE("auth.bank_link.title"),
    AUTH_BANK_LINK_DESCRIPTION("auth.bank_link.description"),
    AUTH_BANK_LINK_BUTTON("auth.bank_link.button"),
    AUTH_UPRID_SUCCESS_TITLE("auth.uprid.success_title"),
    AUTH_UPRID_SUCCESS_INFO("auth.uprid.success_info"),
    AUTH_UPRID_SUCCESS_INFO1("auth.uprid.success_info1"),
    AUTH_UPRID_SUCCESS_INFO2("auth.uprid.success_info2"),
    AUTH_UPRID_SUCCESS_WARNING("auth.uprid.success_warning"),
    AUTH_UPRID_SUCCESS_BUTTON("auth.uprid.success_button"),
    AUTH_UPRID_FILL_TITLE("auth.uprid.fill_title"),
    AUTH_UPRID_FILL_INFO1("auth.uprid.fill_info1"),
    AUTH_UPRID_FILL_INFO2("auth.uprid.fill_info2"),
    AUTH_UPRID_FILL_INFO3("auth.uprid.fill_info3"),
    AUTH_UPRID_FILL_BUTTON("auth.uprid.fill_button"),
    AUTH_BANK_LINK_ASK_TITLE("auth.bank_link.ask_title"),
    AUTH_BANK_LINK_ASK_INFO1("auth.bank_link.ask_info1"),
    AUTH_BANK_LINK_ASK_INFO2("auth.bank_link.ask_info2"),
    AUTH_BANK_LINK_ASK_INFO3("auth.bank_link.ask_info3"),
    AUTH_BANK_LINK_ASK_BUTTON("auth.bank_link.ask_button"),
    /**
     * Referral ids split into a blocked state and an open state, plus share and link copy texts,
     * all under main_screen.referral.
     */
    MAIN_SCREEN_REFERRAL_BLOCKED_TITLE("main_screen.referral.blocked_title"),
    MAIN_SCREEN_REFERRAL_BLOCKED_DESCRIPTION("main_screen.referral.blocked_description"),
    MAIN_SCREEN_REFERRAL_BLOCKED_BUTTON("main_screen.referral.blocked_button"),
    MAIN_SCREEN_REFERRAL_OPEN_TITLE("main_screen.referral.open_title"),
    MAIN_SCREEN_REFERRAL_OPEN_COPY("main_screen.referral.open_copy"),
    MAIN_SCREEN_REFERRAL_OPEN_DESCRIPTION("main_screen.referral.open_description"),
    MAIN_SCREEN_REFERRAL_OPEN_BUTTON("main_screen.referral.open_button"),
    MAIN_SCREEN_REFERRAL_SHARE_DESCRIPTION("main_screen.referral.share_description"),
    MAIN_SCREEN_REFERRAL_LINK_COPY("main_screen.referral.link_copy"),
    /**
     * These auth.base ids cover the phone entry texts and are separate from the auth.base.code ids
     * above, which add a code_ prefix to the last segment.
     */
    AUTH_BASE_TITLE("auth.base.title"),
    AUTH_BASE_DESCRIPTION("auth.base.description"),
    AUTH_BASE_PHONE("auth.base.phone"),
    AUTH_BASE_INFO("auth.base.info"),
    AUTH_BASE_BUTTON("auth.base.button"),
    /**
     * These auth.onboarding ids have no MA segment and are distinct from the MA.auth.onboarding
     * ids above, even where the constant names look alike.
     */
    AUTH_ONBOARDING_TITLE("auth.onboarding.title"),
    AUTH_ONBOARDING_INFO_1("auth.onboarding.info1"),
    AUTH_ONBOARDING_INFO_2("auth.onboarding.info2"),
    AUTH_ONBOARDING_INFO_3("auth.onboarding.info3"),
    AUTH_ONBOARDING_BUTTON_CREATE("auth.onboarding.button_create"),
    AUTH_ONBOARDING_BUTTON_ENTER("auth.onboarding.button_enter"),
    /**
     * Widget ids give each state (ok, error, update available, update unavailable and buy) a title
     * and a description, and the buy state adds a button.
     */
    WIDGET_BASE_OK_TITLE("widget.base.ok_title"),
    WIDGET_BASE_OK_DESCRIPTION("widget.base.ok_description"),
    WIDGET_BASE_ERROR_TITLE("widget.base.error_title"),
    WIDGET_BASE_ERROR_DESCRIPTION("widget.base.error_description"),
    WIDGET_BASE_UPDATE_AVAILABLE_TITLE("widget.base.update_available_title"),
    WIDGET_BASE_UPDATE_AVAILABLE_DESCRIPTION("widget.base.update_available_description"),
    WIDGET_BASE_UPDATE_UNAVAILABLE_TITLE("widget.base.update_unavailable_title"),
    WIDGET_BASE_UPDATE_UNAVAILABLE_DESCRIPTION("widget.base.update_unavailable_description"),
    WIDGET_BASE_BUY_TITLE("widget.base.buy_title"),
    WIDGET_BASE_BUY_DESCRIPTION("widget.base.buy_description"),
    WIDGET_BASE_BUY_BUTTON("widget.base.buy_button"),
    /**
     * Funding constants lack a BANK prefix in their names, yet every id in this group starts with
     * bank.funding.
     */
    FUNDING_TITLE("bank.funding.title"),
    FUNDING_BONUS_TITLE("bank.funding.bonus_title"),
    FUNDING_DESCRIPTION("bank.funding.description"),
    FUNDING_SUM_ENTER("bank.funding.sum_enter"),
    FUNDING_SUM("bank.funding.sum"),
    FUNDING_PLACEHOLDER("bank.funding.placeholder"),
    FUNDING_BUTTON("bank.funding.button"),
    FUNDING_BANNER_NOTE("bank.funding.banner_note"),
    FUNDING_SEND("bank.funding.send"),
    FUNDING_SEND_NOTE("bank.funding.send_note"),
    FUNDING_BUTTON_INSTRUCTION("bank.funding.button_instruction"),
    FUNDING_BUTTON_GOOD("bank.funding.button_good"),
    /**
     * Operations and profile ids close the list, each under a base group with three segments.
     */
    OPERATIONS_BASE_TITLE("operations.base.title"),
    OPERATIONS_BASE_STATEMENT("operations.base.statement"),
    OPERATIONS_BASE_TRANSFER("operations.base.transfer"),
    OPERATIONS_BASE_REFILL("operations.base.refill"),
    OPERATIONS_BASE_TRY_AGAIN("operations.base.try_again"),
    OPERATIONS_BASE_CALL_US("operations.base.call_us"),
    PROFILE_BASE_TITLE("profile.base.title"),
    PROFILE_BASE_PHONE("profile.base.phone"),
    PROFILE_BASE_FAQ("profile.base.faq"),
    PROFILE_BASE_DATA("profile.base.data"),
    /**
     * This last constant ends with a semicolon because the enum has a body after its entries; a
     * new entry added after it must move the semicolon to the new last line.
     */
    PROFILE_BASE_EXIT("profile.base.exit");

    /**
     * The companion holds compile-time constants, so each const val is inlined into the code that
     * reads it.
     */
    companion object {
        /**
         * LANG is a language and region tag in language-REGION form, here Russian for Russia.
         */
        const val LANG = "ru-RU"

        // Common parameters
        const val USER_BALANCE_KEY = "%\\(user\\.balance\\)"
        /**
         * Each placeholder value is a regex source. The doubled backslashes in the Kotlin literal
         * leave single backslashes at runtime, so the balance key holds %\(user\.balance\).
         * Compiled with Regex, it matches the literal text %(user.balance), with the dot and
         * parentheses taken literally. Passed to String.replace as a plain string, it would only
         * match text that contains the backslashes themselves.
         */
        const val USER_REFERRAL_KEY = "%\\(referral_url\\)"
        /**
         * Both dots are escaped, so the pattern matches %(user.banks.count) and not a variant with
         * another character where a dot should be.
         */
        const val USER_BANK_COUNT_KEY = "%\\(user\\.banks\\.count\\)"
        const val USER_PHONE_KEY = "%\\(user\\.phone\\)"

        /**
         * The funding bounds use the same escaped form for %(funding_min_sum) and
         * %(funding_max_sum), although their names lack the _KEY suffix used above.
         */
        const val FUNDING_MIN = "%\\(funding_min_sum\\)"
        const val FUNDING_MAX = "%\\(funding_max_sum\\)"
    }
}
