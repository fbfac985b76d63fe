package app.coroutines

import kotlinx.coroutines.CoroutineExceptionHandler

/** [CoroutineExceptionHandler] that delegates to [MainExceptionHandler] and is equal to it. */
public class MainExceptionHandlerElement : CoroutineExceptionHandler by MainExceptionHandler {

    /**
     * Mirrors MainExceptionHandler.equals; hashCode reuses the object's, keeping equal instances
     * hashed alike.
     */
    override fun equals(other: Any?) = other is MainExceptionHandlerElement ||
            other is MainExceptionHandler

    override fun hashCode(): Int = MainExceptionHandler.hashCode()
}
