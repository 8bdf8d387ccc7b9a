package com.mivivik.internetqualifier.rest;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;

public interface IpService {

    /**
     * The absolute URL overrides any Retrofit base URL, and the body is returned raw, unparsed.
     */
    @GET("https://api.ipdata.co/?api-key=YOUR_IPDATA_API_KEY")
    Call<ResponseBody> getIp();
    
}
