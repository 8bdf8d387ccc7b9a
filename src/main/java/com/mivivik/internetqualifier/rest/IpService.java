/*
 * Retrofit endpoint fetching a raw response body from a caller-supplied full URL.
 */
package com.mivivik.internetqualifier.rest;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface IpService {

    @GET
    Call<ResponseBody> getIp(@Url String url);
    
}
