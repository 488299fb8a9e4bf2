/*
 * Builds a fresh Retrofit for Constants.APP_UPDATE_URL on every read of instance, using the
 * default Gson converter.
 */
package com.britelix.scms.retrofit

import com.britelix.scms.utils.Constants

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object UpdateRetrofitClient {
    val instance: Retrofit
        get() = Retrofit.Builder().baseUrl(Constants.APP_UPDATE_URL)
            .addConverterFactory(GsonConverterFactory.create()).build()
}
