package api.core

/** Marks the catch-all error messages that withFallback replaces with a more specific default. */
interface GenericError
