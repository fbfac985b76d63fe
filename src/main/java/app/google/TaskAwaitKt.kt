/*
 * Suspends until a Play services Task finishes: success resumes with its value, failure rethrows
 * its exception and task cancellation cancels the coroutine.
 */
package app.google

import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun <T> Task<T>.await(): T {
    return suspendCancellableCoroutine { cont ->
        addOnSuccessListener(SuccessListener<T> { cont.resume(it) })
        addOnFailureListener { error ->
            cont.resumeWithException(error)
        }
        addOnCanceledListener { cont.cancel() }
    }
}
