package com.ixtafen.core.arch.mvvm

/** The observable view model a screen with no owner of its own extends: BaseViewModel with Any as owner. */
typealias ObservableViewModel = BaseViewModel<Any>
