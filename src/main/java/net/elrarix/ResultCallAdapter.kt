/*
 * Tells Retrofit to decode the inner type and wraps each call in ResultCall.
 */
package net.elrarix

import retrofit2.Call
import retrofit2.CallAdapter
import java.lang.reflect.Type
import app.result.Result

class ResultCallAdapter(private val resultType: Type) : CallAdapter<Type, Call<Result<Type>>> {

    override fun responseType(): Type = resultType

    override fun adapt(call: Call<Type>): Call<Result<Type>> = ResultCall<Type>(call)
}
