/*
 * Plugs into Retrofit so that a service method can return LiveData<T>. The factory answers only
 * for parameterized LiveData return types and gives Retrofit an adapter whose responseType is T.
 * The adapter wraps each Call in a LiveData that enqueues the call the first time it becomes
 * active.
 */
package com.tms.mitch1.util

import androidx.lifecycle.LiveData
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Lets a service method return LiveData<T>: the call runs once the LiveData is first observed and
 * posts the response body (null on failure).
 */
class LiveDataCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // A raw LiveData with no type argument is declined too, because T cannot be read from it;
        // returning null lets Retrofit try its other factories.
        if (getRawType(returnType) != LiveData::class.java || returnType !is ParameterizedType) {
            return null
        }
        // For LiveData<List<Foo>>, the upper bound of argument 0 is List<Foo>, which is the type
        // Retrofit's converter then parses.
        return LiveDataCallAdapter<Any>(getParameterUpperBound(0, returnType))
    }

    private class LiveDataCallAdapter<R>(private val responseType: Type) : CallAdapter<R, LiveData<R>> {

        override fun responseType(): Type = responseType

        override fun adapt(call: Call<R>): LiveData<R> = object : LiveData<R>() {
            private val started = AtomicBoolean(false)

            override fun onActive() {
                // compareAndSet lets the call run only once: later activations just see the value
                // already posted, and a Retrofit Call cannot be enqueued twice.
                if (started.compareAndSet(false, true)) {
                    call.enqueue(object : Callback<R> {
                        override fun onResponse(call: Call<R>, response: Response<R>) {
                            // postValue is used because callbacks may arrive off the main thread;
                            // an unsuccessful HTTP response has a null body, so it also posts
                            // null.
                            postValue(response.body())
                        }

                        override fun onFailure(call: Call<R>, t: Throwable) {
                            postValue(null)
                        }
                    })
                }
            }
        }
    }
}
