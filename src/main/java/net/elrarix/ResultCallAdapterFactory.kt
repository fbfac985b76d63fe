/*
 * Claims only return types of the form Call<Result<X>>. For Call<Result<User>> it hands User to
 * the adapter as the type to decode. For anything else it returns null, so Retrofit tries other
 * factories.
 */
package net.elrarix

import app.result.Result
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ResultCallAdapterFactory private constructor() : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) return null

        val callType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(callType) != Result::class.java) return null

        // type is Result<T>
        val resultType = getParameterUpperBound(0, callType as ParameterizedType)
        return ResultCallAdapter(resultType)
    }

    companion object {
        /**
         * This is the only way to get an instance, since the constructor is private.
         */
        fun createFactory(): ResultCallAdapterFactory = ResultCallAdapterFactory()
    }
}
