/*
 * Bridges a Retrofit Call into an RxJava Single. Each subscription hands the stored call and that
 * subscriber's emitter to a helper that runs the call and reports through the emitter.
 */
package callsingle;

import com.galnedex.wallet.rx.executor.CallExecutorKt;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import retrofit2.Call;

public final class CallSingle implements SingleOnSubscribe {
	public final Call call;

	public CallSingle(Call call) {
		this.call = call;
	}

	@Override
	public void subscribe(SingleEmitter emitter) {
		CallExecutorKt.runSingle(call, emitter);
	}
}
