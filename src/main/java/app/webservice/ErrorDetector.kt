package app.webservice

import kotlinx.serialization.json.Json
import okhttp3.Response

interface ErrorDetector {

    fun detect(response: Response, json: Json)
}
