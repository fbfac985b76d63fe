package app.remoteconfig

/** The base URL of the app's backend: the configuration service and the default service host. */
class ApiClient(val baseUrl: String)
