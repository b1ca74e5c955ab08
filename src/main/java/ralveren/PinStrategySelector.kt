package ralveren

import io.reactivex.Observable
import ru.ralvodex.friendsclub.domain.biometric.BiometricChangePinStrategy
import ru.ralvodex.friendsclub.domain.biometric.BiometricInputPinStrategy
import ru.ralvodex.friendsclub.domain.biometric.BiometricModelImpl
import ru.ralvodex.friendsclub.domain.biometric.BiometricStrategyData
import ru.ralvodex.friendsclub.domain.biometric.BiometricSwitchOffPinStrategy
import ru.ralvodex.friendsclub.domain.biometric.Screens
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricCase

/** Builds the pin strategy for the entered pin and emits it followed by the init action. */
class PinStrategySelector(@JvmField val model: BiometricModelImpl, @JvmField val kind: Int) : (Any) -> Any? {
    override fun invoke(p: Any): Any? {
        // kind 0 builds the switch-off strategy and 1 the change strategy. Any other value
        // builds the input strategy with BiometricCase.CHECK. Each call creates a fresh Screens
        // from the model's readers.
        return when (kind) {
            // p is the entered pin and goes into the strategy data unchanged.
            0 -> (p as String).let { BiometricSwitchOffPinStrategy(Screens(model.resourceReader, model.dynamicResourceReader)).let { strategy ->
                Observable.just(
                        BiometricModelImpl.Action.SetStrategy(strategy, BiometricStrategyData.Off(it), BiometricCase.SWITCH_OFF),
                        BiometricModelImpl.Action.OnInit
                )
            } }
            1 -> (p as String).let { BiometricChangePinStrategy(Screens(model.resourceReader, model.dynamicResourceReader)).let { strategy ->
                Observable.just(
                        BiometricModelImpl.Action.SetStrategy(strategy, BiometricStrategyData.Change(it, false, null), BiometricCase.CHANGE),
                        BiometricModelImpl.Action.OnInit
                )
            } }
            else -> (p as String).let { BiometricInputPinStrategy(Screens(model.resourceReader, model.dynamicResourceReader)).let { strategy ->
                Observable.just(
                        BiometricModelImpl.Action.SetStrategy(strategy, BiometricStrategyData.Input(it), BiometricCase.CHECK),
                        BiometricModelImpl.Action.OnInit
                )
            } }
        }
    }
}
