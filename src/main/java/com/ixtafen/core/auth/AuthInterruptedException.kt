package com.ixtafen.core.auth

// No message is passed, so construction fails with a NullPointerException.
class AuthInterruptedException protected constructor() : AuthException(null!!, null)
