/*
 * Builds a Retrofit MobiPixService using a Gson converter and the base URL that EnvironmentUtils
 * gives for the context. A new Retrofit instance is built on every call.
 */
package com.solsavio.mobipix.onboard.sdk.controller;

import android.content.Context;

import com.solsavio.mobipix.onboard.sdk.service.MobiPixService;
import com.solsavio.mobipix.onboard.sdk.utils.EnvironmentUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestServiceFactory {

    public MobiPixService buildMobiPixService(Context context) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(EnvironmentUtils.getEnvironmentUrl(context))
                .build();

        return retrofit.create(MobiPixService.class);
    }

}
