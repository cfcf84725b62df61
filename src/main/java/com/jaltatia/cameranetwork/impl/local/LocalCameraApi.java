package com.jaltatia.cameranetwork.impl.local;

import com.jaltatia.cameranetwork.model.Account;
import com.jaltatia.cameranetwork.model.MultipleRequest;
import com.jaltatia.cameranetwork.model.MultipleResponse;
import com.jaltatia.cameranetwork.model.Request;
import com.jaltatia.cameranetwork.model.Response;
import com.jaltatia.cameranetwork.model.Wrappers;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The camera's own HTTP API: every call posts a request to the base URL. The login answers with
 * the session token ("stok") that the batched calls then carry.
 */
public interface LocalCameraApi {
    @POST(".")
    Observable<Response<Map<String, String>>> login(@Body Request<Account> request);

    @POST(".")
    Observable<Response<Wrappers>> request(@Body Request request);

    @POST(".")
    Observable<Response<MultipleResponse>> multipleRequest(
            @Query("token") String token,
            @Body Request<MultipleRequest> request
    );
}
