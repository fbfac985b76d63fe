package app.di4

import app.webservice.WebServiceModule
import dagger.Module

/** Web services: HTTP clients and the Retrofit services. */
@Module(includes = [WebServiceModule::class])
class ApiClientModule
