package com.soltanor.chatbot.sdk.core.api;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of the SDK requests. Each subclass builds its Rx and Retrofit forms from the values set on
 * it; callers take the Observable form.
 */
public abstract class Request<T> {

    protected abstract Observable<T> getObservable();

    protected abstract Single<T> getSingle();

    protected abstract Call getRetrofitCall();

    protected abstract boolean validate();

    protected abstract Flowable<T> getFlowable();

    protected abstract T getEmptyResponse();

    protected abstract Callback getRetrofitCallback(ApiCallback<T> listener);

    public Observable<T> asObservable() {
        return getObservable();
    }

    /**
     * A 2xx response goes to onSuccess with the parsed body, any other status to onError with the
     * error body, and a transport or parsing failure to onFailure.
     */
    protected Callback<T> getGenericRetrofitCallback(final ApiCallback<T> callback) {
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable throwable) {
                callback.onFailure(throwable.getMessage(), throwable);
            }
        };
    }
}
