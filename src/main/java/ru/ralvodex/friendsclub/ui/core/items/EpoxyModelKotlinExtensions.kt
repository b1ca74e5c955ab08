/*
 * Inside an Epoxy build block, each call makes exactly one fresh model and adds it, so the order
 * of calls is the order of rows in the list. Each function is inline, so the initializer lambda
 * runs in the caller's frame and is not allocated as an object on each call. All builders follow
 * the same create, configure, add sequence and differ only in the model class.
 */
package ru.ralvodex.friendsclub.ui.core.items

import com.airbnb.epoxy.ModelCollector

/*
 * The Kotlin model builders that Epoxy generates for the models of this package: each adds a new
 * model, set up by the initializer, to the collector.
 */

inline fun ModelCollector.blankSpaceModelView(modelInitializer: BlankSpaceModelViewModel_.() -> Unit) {
    // add runs only after the initializer returns, so the model reaches the collector with its id
    // and properties already set.
    add(
        BlankSpaceModelViewModel_().apply {
            // Runs with the new model as receiver, so calls such as id(...) inside the lambda go
            // to this model.
            modelInitializer()
        }
    )
}

inline fun ModelCollector.thickDivider(modelInitializer: ThickDividerModel_.() -> Unit) {
    add(
        ThickDividerModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.spacingModelView(modelInitializer: SpacingModelViewModel_.() -> Unit) {
    add(
        SpacingModelViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.settingsPhoneLoadingModelView(modelInitializer: SettingsPhoneLoadingModelViewModel_.() -> Unit) {
    add(
        SettingsPhoneLoadingModelViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.settingsButtonModelView(modelInitializer: SettingsButtonModelViewModel_.() -> Unit) {
    add(
        SettingsButtonModelViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.settingsButtonLoadingModelView(modelInitializer: SettingsButtonLoadingModelViewModel_.() -> Unit) {
    add(
        SettingsButtonLoadingModelViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.inputCheckedView(modelInitializer: InputCheckedViewModel_.() -> Unit) {
    add(
        InputCheckedViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.iconText(modelInitializer: IconTextModel_.() -> Unit) {
    add(
        IconTextModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.genderPickerView(modelInitializer: GenderPickerViewModel_.() -> Unit) {
    add(
        GenderPickerViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.evaluationBanner(modelInitializer: EvaluationBannerModel_.() -> Unit) {
    add(
        EvaluationBannerModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.dividerModel(modelInitializer: DividerModelModel_.() -> Unit) {
    add(
        DividerModelModel_().apply {
            modelInitializer()
        }
    )
}

/**
 * divider1 and dividerModel build different model classes, Divider1Model_ and DividerModelModel_,
 * so their lambdas see different setters.
 */
inline fun ModelCollector.divider1(modelInitializer: Divider1Model_.() -> Unit) {
    add(
        Divider1Model_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.datePickerView(modelInitializer: DatePickerViewModel_.() -> Unit) {
    add(
        DatePickerViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.boundBankModelView(modelInitializer: BoundBankModelViewModel_.() -> Unit) {
    add(
        BoundBankModelViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.titleCenterGrayModelView(modelInitializer: TitleCenterGrayModelViewModel_.() -> Unit) {
    add(
        TitleCenterGrayModelViewModel_().apply {
            modelInitializer()
        }
    )
}

/**
 * Bound and unbound bank rows are separate model classes, so anything keyed on model class, such
 * as the margin decorator's ignored classes, tells them apart.
 */
inline fun ModelCollector.unboundBankModelView(modelInitializer: UnboundBankModelViewModel_.() -> Unit) {
    add(
        UnboundBankModelViewModel_().apply {
            modelInitializer()
        }
    )
}

/**
 * Like every builder here, each call adds another model; two calls given the same id in one build
 * leave Epoxy with duplicate ids.
 */
inline fun ModelCollector.emptyBoundBanksModelView(modelInitializer: EmptyBoundBanksModelViewModel_.() -> Unit) {
    add(
        EmptyBoundBanksModelViewModel_().apply {
            modelInitializer()
        }
    )
}
