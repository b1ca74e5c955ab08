package push

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import io.reactivex.SingleEmitter

/**
 * Hands the messaging token task's outcome to [emitter]: the token on success, the task's
 * exception otherwise. Registered as both listeners, it sees a failure twice; only the first
 * signal reaches the emitter.
 */
class TokenEmitterListener(private val emitter: SingleEmitter<Any?>) : OnCompleteListener<String>, OnFailureListener {
    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) {
            emitter.onSuccess(task.result)
        } else {
            emitter.tryOnError(task.exception ?: IllegalStateException("messaging token task failed"))
        }
    }

    override fun onFailure(e: Exception) {
        emitter.tryOnError(e)
    }
}
