/*
 * Defines the prefixed WorkManager log tag and two helpers that complete a result future with
 * failure or retry, returning set's outcome.
 */
package app.work

import androidx.work.impl.utils.futures.SettableFuture as c_2
import androidx.work.Logger as m_2

internal val TAG: String = m_2.tagWithPrefix("ConstraintTrkngWrkr")

private fun c_2<androidx.work.ListenableWorker.Result>.isConnected(): Boolean = set(androidx.work.ListenableWorker.Result.failure())
private fun c_2<androidx.work.ListenableWorker.Result>.isNotRoaming(): Boolean = set(androidx.work.ListenableWorker.Result.retry())
