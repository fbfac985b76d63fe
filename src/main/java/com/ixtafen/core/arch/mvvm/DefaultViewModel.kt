/*
 * A concrete BaseViewModel with an owner of type Any and no added behaviour.
 */
package com.ixtafen.core.arch.mvvm

class DefaultViewModel : BaseViewModel<Any>()
