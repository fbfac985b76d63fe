package app.di4

import dagger.Module

/** Web services: HTTP clients and the Retrofit services. */
@Module
class ApiClientModule
