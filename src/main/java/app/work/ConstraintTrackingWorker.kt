package app.work

import androidx.work.impl.utils.futures.SettableFuture as c_2
import androidx.work.Logger as m_2

internal val TAG: String = m_2.i("ConstraintTrkngWrkr")

/**
 * Both helpers query p on the same receiver and differ only in the value passed.
 */
private fun c_2<androidx.work.ListenableWorker.a_2>.isConnected(): Boolean = p(androidx.work.ListenableWorker.a_2.a())
private fun c_2<androidx.work.ListenableWorker.a_2>.isNotRoaming(): Boolean = p(androidx.work.ListenableWorker.a_2.b())
