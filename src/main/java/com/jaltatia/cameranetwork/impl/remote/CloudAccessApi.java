/*
 * Retrofit interface for the cloud relay: a single POST to the base URL with the token as a query
 * parameter. Its reply nests the camera's own multiple response inside a pass-through envelope.
 */
package com.jaltatia.cameranetwork.impl.remote;

import com.jaltatia.cameranetwork.model.MultipleResponse;
import com.jaltatia.cameranetwork.model.PassThroughRequestData;
import com.jaltatia.cameranetwork.model.PassThroughResponseData;
import com.jaltatia.cameranetwork.model.Request;
import com.jaltatia.cameranetwork.model.Response;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CloudAccessApi {
    @POST(".")
    Observable<Response<PassThroughResponseData<Response<MultipleResponse>>>> passThrough(
            @Query("token") String token,
            @Body Request<PassThroughRequestData> request
    );
}
