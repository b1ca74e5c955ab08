/*
 * Converts the wallet library's result objects into the app's own wallet entities, one extension
 * function per source type, with nested parts mapped by helper conversions defined alongside.
 * Banners take a two-step path: each library banner item is first rebuilt as a network model and
 * then parsed into a banner by looking up its parameters by name. Operations and their child and
 * parent items share the same type and money-flow conversions, so both always map those values
 * alike. The only shared state is the lazily built regex used by the string conversion, and no
 * call order is required between the functions.
 */
package ru.ralvodex.friendsclub.repository.datamappers.wallet

import ru.ralvodex.friendsclub.domain.entities.wallet.KdPayProfile
import ru.ralvodex.friendsclub.domain.entities.wallet.KdPayProfileDetail
import ru.ralvodex.friendsclub.domain.entities.wallet.KdPayProfileDetails
import ru.ralvodex.friendsclub.domain.entities.wallet.RegistrationProgress
import com.galnedex.wallet.domain.VersionResult
import ru.ralvodex.friendsclub.domain.entities.wallet.VersionInfo
import com.galnedex.wallet.domain.BannerAccount
import com.galnedex.wallet.domain.BannerItems
import com.galnedex.wallet.domain.FaqItem
import com.galnedex.wallet.domain.OperationElement
import com.galnedex.wallet.domain.OperationItem
import com.galnedex.wallet.domain.forms.FormStatus
import com.galnedex.wallet.domain.forms.StatusDraft
import ru.ralvodex.friendsclub.data.network.models.wallet.BannerItemsNM
import ru.ralvodex.friendsclub.data.network.models.wallet.ParamsNM
import ru.ralvodex.friendsclub.domain.entities.wallet.BankLinkType
import ru.ralvodex.friendsclub.domain.entities.wallet.Banner
import ru.ralvodex.friendsclub.domain.entities.wallet.BannerElement
import ru.ralvodex.friendsclub.domain.entities.wallet.BannerElementType
import ru.ralvodex.friendsclub.domain.entities.wallet.BannerImage
import ru.ralvodex.friendsclub.domain.entities.wallet.BannerLink
import ru.ralvodex.friendsclub.domain.entities.wallet.BannerLinkType
import ru.ralvodex.friendsclub.domain.entities.wallet.BannerStyle
import ru.ralvodex.friendsclub.domain.entities.wallet.Faq
import ru.ralvodex.friendsclub.domain.entities.wallet.Operation
import ru.ralvodex.friendsclub.domain.entities.wallet.OperationMoneyFlowDirection
import ru.ralvodex.friendsclub.domain.entities.wallet.OperationStatus
import ru.ralvodex.friendsclub.domain.entities.wallet.OperationType
import ru.ralvodex.friendsclub.domain.entities.wallet.PositionType
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletBanners
import ru.ralvodex.friendsclub.domain.entities.wallet.forms.EditTextInputType
import ru.ralvodex.friendsclub.repository.datamappers.kdPay.Param

/**
 * Built once, on the first call to toSnakeCase, and then reused. It matches an underscore followed
 * by a single ASCII letter.
 */
private val cachedRegex by lazy {
    "_[a-zA-Z]".toRegex()
}

/**
 * Returns an element even when no parameter has the given name; in that case value, textColor,
 * type and backgroundColor are all null. Each field comes from the first parameter with that name,
 * and the list is searched once per field.
 */
private fun findBannerElement(name: String, params: List<ParamsNM>): BannerElement {
    val title = params.find { it.name == name }?.value
    val color = params.find { it.name == name }?.text_color
    // A missing type stays null, while a type string matching no known text falls back to TEXT;
    // for example, "video" becomes TEXT.
    val type = when(params.find { it.name == name }?.type) {
        null -> null
        BannerElementType.BUTTON.text -> BannerElementType.BUTTON
        BannerElementType.ANIMATION.text -> BannerElementType.ANIMATION
        BannerElementType.TITLE.text -> BannerElementType.TITLE
        BannerElementType.TEXT.text -> BannerElementType.TEXT
        else -> BannerElementType.TEXT
    }
    val backgroundColor = params.find { it.name == name }?.background_color
    return BannerElement(
        value = title,
        textColor = color,
        type = type,
        backgroundColor = backgroundColor
    )
}

/**
 * The resulting draft keeps requestId and version unchanged. A null details list stays null
 * instead of becoming empty.
 */
fun com.galnedex.wallet.domain.forms.FormDraft.toFormDraft(): ru.ralvodex.friendsclub.domain.entities.wallet.forms.FormDraft {
    return ru.ralvodex.friendsclub.domain.entities.wallet.forms.FormDraft(
        requestId = requestId,
        status = when (status) {
            StatusDraft.Error -> ru.ralvodex.friendsclub.domain.entities.wallet.forms.StatusDraft.Error
            StatusDraft.Ok -> ru.ralvodex.friendsclub.domain.entities.wallet.forms.StatusDraft.Ok
        },
        version = version,
        details = details?.map {
            ru.ralvodex.friendsclub.domain.entities.wallet.forms.Draft(
                fieldId = it.fieldId,
                errorCode = it.errorCode,
                description = it.description,
                userMessage = it.userMessage
            )
        }
    )
}

/**
 * Each library input type maps to the app value of the same name. With no else branch, a new
 * library value stops compilation until a case is added here.
 */
fun com.galnedex.wallet.domain.forms.EditTextInputType.toEditTextInputType(): EditTextInputType {
    return when (this) {
        com.galnedex.wallet.domain.forms.EditTextInputType.Text -> EditTextInputType.Text
        com.galnedex.wallet.domain.forms.EditTextInputType.Date -> EditTextInputType.Date
        com.galnedex.wallet.domain.forms.EditTextInputType.Number -> EditTextInputType.Number
        com.galnedex.wallet.domain.forms.EditTextInputType.MultilineText -> EditTextInputType.MultilineText
    }
}

/**
 * A null items list gives null banners rather than an empty list. Each item is converted to a
 * network model and then parsed, so it gets the same handling as a network banner.
 */
fun BannerAccount.toWalletBanners(): WalletBanners {
    return WalletBanners(
        PositionType.getByItemName(this.positionType),
        this.items?.map { it.toBannerItemsNM().toBanner() }
    )
}

/**
 * timestamp is multiplied by 1000, so 5 becomes 5000. Operation.timestamp is therefore a thousand
 * times finer than the source field.
 */
fun OperationElement.toOperation(): Operation {
    // Child and parent operations are each converted through toOperationItem, and both lists keep
    // their order. The from, to and currency parts are copied field by field into the app's own
    // types.
    return Operation(
        id = id,
        timestamp = timestamp * 1000,
        operationType = type.toOperationType(),
        operationStatus = when (status) {
            OperationElement.Status.Success -> OperationStatus.Success
            OperationElement.Status.Canceled -> OperationStatus.Canceled
            OperationElement.Status.InProcess -> OperationStatus.InProcess
            OperationElement.Status.Unknown -> OperationStatus.Unknown
        },
        name = name,
        imageUrl = imageUrl,
        merchant = merchant,
        from = ru.ralvodex.friendsclub.domain.entities.wallet.FromAndToElement(
            name = from.name,
            description = from.description,
        ),
        to = ru.ralvodex.friendsclub.domain.entities.wallet.FromAndToElement(
            name = to.name,
            description = to.description,
        ),
        amount = amount,
        currency = ru.ralvodex.friendsclub.domain.entities.wallet.CurrencyElement(
            id = currency.id,
            symbol = currency.symbol
        ),
        childOperations = childOperations.map { it.toOperationItem() },
        parentOperations = parentOperations.map { it.toOperationItem() },
        bill = bill,
        externalLink = externalLink,
        operationMoneyFlowDirection = moneyFlowDirection.toMoneyFlowDirection(),
        additionalImageId = additionalImageId,
        cancelDescription = cancelDescription,
    )
}

/**
 * The app has a same-named type for each library operation type. The when is exhaustive, so a new
 * library type stops compilation.
 */
fun OperationElement.OperationType.toOperationType(): OperationType {
    return when (this) {
        OperationElement.OperationType.BankLink -> OperationType.BankLink
        OperationElement.OperationType.Purchase -> OperationType.Purchase
        OperationElement.OperationType.Invoice -> OperationType.Invoice
        OperationElement.OperationType.Refill -> OperationType.Refill
        OperationElement.OperationType.Refund -> OperationType.Refund
        OperationElement.OperationType.Unknown -> OperationType.Unknown
    }
}

/**
 * Income, Outcome and Unknown map one to one.
 */
fun OperationElement.MoneyFlowDirection.toMoneyFlowDirection(): OperationMoneyFlowDirection {
    return when (this) {
        OperationElement.MoneyFlowDirection.Income -> OperationMoneyFlowDirection.Income
        OperationElement.MoneyFlowDirection.Outcome -> OperationMoneyFlowDirection.Outcome
        OperationElement.MoneyFlowDirection.Unknown -> OperationMoneyFlowDirection.Unknown
    }
}

/**
 * Uses the same type and money-flow conversions as toOperation. Unlike toOperation, it carries no
 * timestamp or status.
 */
fun OperationItem.toOperationItem(): ru.ralvodex.friendsclub.domain.entities.wallet.OperationItem {
    return ru.ralvodex.friendsclub.domain.entities.wallet.OperationItem(
        id = id,
        name = name,
        type = type.toOperationType(),
        imageUrl = imageUrl,
        amount = amount,
        moneyFlowDirection = moneyFlowDirection.toMoneyFlowDirection(),
        merchant = merchant,
        currency = ru.ralvodex.friendsclub.domain.entities.wallet.CurrencyElement(
            id = currency.id,
            symbol = currency.symbol,
        ),
        additionalImageId = additionalImageId,
    )
}

/**
 * Title, text and footer come from the parameters named "title", "text" and "footer". Each missing
 * one still yields an element whose fields are all null.
 */
fun BannerItemsNM.toBanner(): Banner {
    return Banner(
        id = id,
        type = type,
        style = BannerStyle.getByItemName(style),
        title = findBannerElement("title", params),
        text = findBannerElement("text", params),
        footer = findBannerElement("footer", params),
        bannerLink = params.find { it.name == "deep_link" }.let {
            BannerLink(
                link = it?.value,
                linkType = BannerLinkType.getByItemName(it?.type)
            )
        },
        imageBanner = params.find { it.name == "background_image_url" }.let { background ->
            params.find { it.name == "right_image_url" }.let {
                BannerImage(
                    background = background?.value,
                    rightImage = it?.value,
                )
            }
        }
    )
}

/**
 * style is always set to null here. A banner that reaches toBanner by this path therefore gets
 * BannerStyle.getByItemName(null).
 */
fun BannerItems.toBannerItemsNM(): BannerItemsNM {
    return BannerItemsNM(
        id = id,
        type = type,
        style = null,
        params = params.map { paramNM ->
            ParamsNM(
                name = paramNM.name,
                value = paramNM.value,
                text_color = paramNM.textColor,
                type = paramNM.type,
                background_color = paramNM.backgroundColor
            )
        }
    )
}

@Suppress("SpellCheckingInspection")
fun String.toSnakeCase(): String {
    // Each match loses its underscore and has its letter uppercased, so "deep_link" becomes
    // "deepLink". "a_1" is left unchanged because a digit follows the underscore. In "__x" only
    // the second underscore matches, giving "_X".
    return cachedRegex.replace(this) {
        it.value.replace("_", "")
            .uppercase()
    }
}

/**
 * Returns null when params is null or has no "footer" entry. Once a footer exists, every !! throws
 * NullPointerException if its part is missing: type, value, text color, background color, onClick,
 * or onClick's value. It also throws if the action type has no match.
 */
fun FaqItem.toFaqButton(): Faq.Button? {
    return params?.find { it.name == "footer" }?.let { elem ->
        Faq.Button(
            type = Faq.Type.getByItemName(Param.getTypeName(params = params, param = Param.FOOTER))!!,
            value = Param.getValue(params = params, param = Param.FOOTER)!!,
            textColor = Param.getTextColor(params = params, param = Param.FOOTER)!!,
            backgroundColor = elem.backgroundColor!!,
            action = Pair(
                first = Faq.ActionType.getByItemName(elem.onClick!!.type)!!,
                second = elem.onClick!!.value!!,
            )
        )
    }
}

/**
 * Unlike toFaqButton there is no null result. If the given parameter's type, text color or value
 * is absent, or its type name has no match, a !! throws NullPointerException.
 */
fun FaqItem.toFaqTextField(param: Param): Faq.TextField {
    return Faq.TextField(
        type = Faq.Type.getByItemName(Param.getTypeName(params = params, param = param))!!,
        textColor = Param.getTextColor(params = params, param = param)!!,
        value = Param.getValue(params = params, param = param)!!
    )
}

/**
 * linkType and linkStatus are converted by passing their itemName to the app's lookup. A null
 * linkStatus passes null to getByItemName.
 */
fun com.galnedex.wallet.domain.Bank.toBank(): ru.ralvodex.friendsclub.domain.entities.wallet.Bank {
    val linkStatus = this.linkStatus
    return ru.ralvodex.friendsclub.domain.entities.wallet.Bank(
        id = id,
        linkType = BankLinkType.getByItemName(linkType.itemName),
        name = name,
        imageLink = imageLink,
        isLinked = isLinked,
        isDefault = isDefault,
        linkStatus = ru.ralvodex.friendsclub.domain.entities.wallet.BankLinkageStatus.getByItemName(linkStatus?.itemName),
        isRetryPossible = isRetryPossible,
        instructionUrl = instructionUrl,
    )
}

/**
 * Only the first account is used. A null or empty accounts list gives a null wallet, and any
 * further accounts are ignored.
 */
fun com.galnedex.wallet.domain.WalletAccountResult.toWalletAccountResult(): ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult {
    return ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult(
        wallet = accounts?.getOrNull(0)?.let {
            ru.ralvodex.friendsclub.domain.entities.wallet.Wallet(
                id = it.id,
                isNeedBalance = it.isNeedBalance,
                balance = it.balance,
                currency = it.currency,
                status = ru.ralvodex.friendsclub.domain.entities.wallet.Wallet.Status.getByName(it.status.name),
                banks = it.banks.map { bank -> bank.toBank() }
            )
        },
        response = ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResponse.valueOf(walletAccountState.name),
        banners = banners?.toWalletBanners(),
        banner = banner?.toBannerItemsNM()?.toBanner(),
        message = messages?.let { message ->
            ru.ralvodex.friendsclub.domain.entities.wallet.MessageServer(
                badServer = message.badStatusServer?.let {
                    // A null badStatusServer or badTime stays null inside the message, and a null
                    // messages object leaves message null.
                    ru.ralvodex.friendsclub.domain.entities.wallet.MessageServer.BadServer(
                        it.title,
                        it.description
                    )
                },
                badTime = message.badTime?.let {
                    ru.ralvodex.friendsclub.domain.entities.wallet.MessageServer.BadTime(
                        it.title,
                        it.text,
                        it.button
                    )
                }
            )
        },
        snacks = snacks?.let {
            // Snack types use valueOf by name, so each library snack type needs a same-named app
            // type. Parameter types are matched by item name instead.
            ru.ralvodex.friendsclub.domain.entities.wallet.Snacks(
                type = it.type,
                items = it.items.map { snack ->
                    ru.ralvodex.friendsclub.domain.entities.wallet.Snack(
                        id = snack.id,
                        type = ru.ralvodex.friendsclub.domain.entities.wallet.Snack.Type.valueOf(
                            snack.type.name
                        ),
                        params = snack.params.map { param ->
                            ru.ralvodex.friendsclub.domain.entities.wallet.Snack.SnackParams(
                                name = param.name,
                                type = ru.ralvodex.friendsclub.domain.entities.wallet.Snack.SnackParams.Type.getByItemName(
                                    param.type
                                ),
                                value = param.value
                            )
                        }
                    )
                }
            )
        },
        forms = forms?.map { formAccount ->
            ru.ralvodex.friendsclub.domain.entities.wallet.FormAccount(
                type = formAccount.type,
                status = when (formAccount.status) {
                    FormStatus.NotExists -> ru.ralvodex.friendsclub.domain.entities.wallet.FormStatus.NOT_EXISTS
                    FormStatus.Draft -> ru.ralvodex.friendsclub.domain.entities.wallet.FormStatus.DRAFT
                    FormStatus.Commit -> ru.ralvodex.friendsclub.domain.entities.wallet.FormStatus.COMMIT
                    FormStatus.Processing -> ru.ralvodex.friendsclub.domain.entities.wallet.FormStatus.PROCESSING
                    FormStatus.Invalid -> ru.ralvodex.friendsclub.domain.entities.wallet.FormStatus.INVALID
                    FormStatus.Success -> ru.ralvodex.friendsclub.domain.entities.wallet.FormStatus.SUCCESS
                    else -> ru.ralvodex.friendsclub.domain.entities.wallet.FormStatus.UNKNOWN
                },
                requestId = formAccount.formId,
                isRequired = formAccount.isRequired,
                description = formAccount.description,
                version = formAccount.version,
            )
        },
        unreadSnackId = unreadSnackIds,
        requiredStory = requiredStory,
        requiredScreens = requiredScreens.mapNotNull {
            // Names that getByItemName cannot match return null, and mapNotNull drops them, so the
            // list may be shorter than the source.
            ru.ralvodex.friendsclub.domain.entities.wallet.RequiredScreen.getByItemName(
                it.itemName
            )
        },
        recurrentBanks = recurrentBanks.map { it.toBank() },
        bankLinkType = BankLinkType.getByItemName(bankLinkType.itemName)
    )
}

/**
 * Each library version verdict maps to the app's one of the same name.
 */
fun VersionResult.toDomain(): VersionInfo = when (this) {
    is VersionResult.CRITICAL -> VersionInfo.Critical(actualVersion, actualDescription, currentDescription, storeLink)
    is VersionResult.MAJOR -> VersionInfo.Major(actualVersion, actualDescription, currentDescription, storeLink)
    // These three results carry no fields, so they are matched by equality instead of with is.
    VersionResult.MINOR -> VersionInfo.Minor
    VersionResult.ACTUAL -> VersionInfo.Actual
    VersionResult.UNKNOWN -> VersionInfo.Unknown
}

/**
 * Here banners is converted without a null check, unlike the optional banners in
 * toWalletAccountResult. The phone is passed through unchanged.
 */
fun com.galnedex.wallet.domain.Profile.toKdPayProfile(): KdPayProfile = KdPayProfile(
    phone = phone,
    banners = banners.toWalletBanners(),
    registrationProgress = registrationProgress?.let {
        // A null registrationProgress stays null. Inside it, null steps become an empty list.
        RegistrationProgress(
            name = it.name,
            title = it.title,
            steps = it.steps?.map { step ->
                RegistrationProgress.Step(
                    number = step.number,
                    isFinished = step.isFinished,
                    description = step.description,
                    button = step.button?.let { button ->
                        RegistrationProgress.Button(
                            text = button.text,
                            action = button.action?.let { action ->
                                RegistrationProgress.Action(
                                    type = RegistrationProgress.ActionType.getByItemName(action.type),
                                    value = action.value
                                )
                            }
                        )
                    }
                )
            } ?: emptyList()
        )
    }
)

/**
 * Each library detail becomes one app detail with the same id, label and value, in the same order.
 */
fun com.galnedex.wallet.domain.ProfileDetails.toKdPayProfileDetails(): KdPayProfileDetails = KdPayProfileDetails(
    details = details.map { KdPayProfileDetail(id = it.id, label = it.label, value = it.value) }
)

/**
 * An empty Optional (the SDK gave no result) becomes a result without a link.
 */
fun java.util.Optional<com.galnedex.wallet.domain.BankAccountLinkageResult>.toDomain(): ru.ralvodex.friendsclub.domain.entities.wallet.BankAccountLinkageResult =
    ru.ralvodex.friendsclub.domain.entities.wallet.BankAccountLinkageResult(
        orElse(null)?.link?.let { ru.ralvodex.friendsclub.domain.entities.wallet.BankLink(it.id, it.url, it.expireTimeout) }
    )

/**
 * Each operation goes through toOperation, so every timestamp is scaled there. Both cursors are
 * copied unchanged.
 */
fun com.galnedex.wallet.domain.Operations.toOperations(): ru.ralvodex.friendsclub.domain.entities.wallet.Operations =
    ru.ralvodex.friendsclub.domain.entities.wallet.Operations(
        operations = operations.map(OperationElement::toOperation),
        prevCursor = prevCursor,
        nextCursor = nextCursor
    )
