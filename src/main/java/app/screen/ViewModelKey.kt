package app.screen

import androidx.lifecycle.ViewModel
import dagger.MapKey
import kotlin.reflect.KClass

/** Map key of the view model creators ViewModelFactory reads: the view model class each one builds. */
@MapKey
annotation class ViewModelKey(val value: KClass<out ViewModel>)
