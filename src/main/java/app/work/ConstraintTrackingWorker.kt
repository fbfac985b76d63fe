package app.work

import androidx.work.impl.utils.futures.c_2
import i2.m_2

internal val TAG: String = m_2.i("ConstraintTrkngWrkr")

/**
 * Both helpers query p on the same receiver and differ only in the value passed.
 */
private fun c_2<androidx.work.c_2.a_2>.isConnected(): Boolean = p(androidx.work.c_2.a_2.a())
private fun c_2<androidx.work.c_2.a_2>.isNotRoaming(): Boolean = p(androidx.work.c_2.a_2.b())
