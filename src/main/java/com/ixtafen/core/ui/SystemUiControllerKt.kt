/*
 * Links views and lifecycle owners to SystemUiController and maps each appearance to a theme
 * color. A view's controller is the Selectable fragment that hosts it, and lookup failures become
 * a failed Result instead of an exception. Appearance changes are tied to a lifecycle that is at
 * least STARTED.
 */
@file:JvmName("SystemUiControllerKt")

package com.ixtafen.core.ui

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.ui.ColorRes
import app.ui.Selectable
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.ui.compose.AppTheme
import com.ixtafen.core.ui.compose.colorPrimary
import com.ixtafen.core.ui.compose.onPrimary
import java.util.concurrent.CancellationException

fun View.getViewController(): Selectable? {
    return findController().getOrNull()
}

/**
 * CancellationException is rethrown so cancellation still propagates, AppException is kept as is
 * and anything else is wrapped in ResultException; getViewController turns every failure, such as
 * a view outside any fragment, into null.
 */
private fun View.findController(): Result<Selectable?> = try {
    Result.success(FragmentManager.findFragment<Fragment>(this) as? Selectable)
} catch (e: CancellationException) {
    throw e
} catch (e: AppException) {
    Result.failure(e)
} catch (e: Throwable) {
    Result.failure(ResultException(e))
}

fun View.setSystemUiRegular(isRegular: Boolean) {
    SystemUiController.forView(
        view = this,
        appearance = if (isRegular) SystemUiAppearance.Regular else SystemUiAppearance.Inverted
    )
}

val SystemUiAppearance.color: Color
    @Composable
    get() = when (this) {
        SystemUiAppearance.Regular -> AppTheme.colors.colorPrimary
        SystemUiAppearance.Inverted -> AppTheme.colors.onPrimary
    }

fun SystemUiAppearance.colorResource(): ColorResource {
    return when (this) {
        SystemUiAppearance.Regular -> ColorResource.factory.fromRes(ColorRes.colorPrimary)
        SystemUiAppearance.Inverted -> ColorResource.factory.fromRes(ColorRes.onPrimary)
    }
}

fun SystemUiAppearance.toColorResource(): ColorResource = colorResource()

@JvmName("colorResourceOf")
fun toColorResource(appearance: SystemUiAppearance): ColorResource = appearance.colorResource()

/**
 * True for STARTED and RESUMED, so controllers stay inactive before onStart and after onStop.
 */
fun LifecycleOwner.hasStateForSystemUiController(): Boolean {
    return lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
}
