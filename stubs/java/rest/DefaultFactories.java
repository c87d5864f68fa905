package rest;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Stand-in for Retrofit's platform default factories. The call adapter serves ApiService's
 * ApiCall return type: it takes the Call that Retrofit's default adapter gives (replies on the
 * callback executor) and hands it out as an ApiCall. Retrofit adds its own defaults after these.
 */
public final class DefaultFactories {

    public List callAdapterFactories(Executor callbackExecutor) {
        return Collections.singletonList(new ApiCallAdapterFactory());
    }

    public List converterFactories() {
        return Collections.emptyList();
    }

    static final class ApiCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != ApiCall.class || !(returnType instanceof ParameterizedType)) {
                return null;
            }
            Type callType = TypeToken.getParameterized(Call.class, getParameterUpperBound(0, (ParameterizedType) returnType)).getType();
            @SuppressWarnings("unchecked")
            CallAdapter<Object, Call<Object>> next =
                    (CallAdapter<Object, Call<Object>>) retrofit.nextCallAdapter(this, callType, annotations);
            return new CallAdapter<Object, ApiCall<Object>>() {
                @Override
                public Type responseType() {
                    return next.responseType();
                }

                @Override
                public ApiCall<Object> adapt(Call<Object> call) {
                    return new ForwardingCall<>(next.adapt(call));
                }
            };
        }
    }

    static final class ForwardingCall<T> implements ApiCall<T> {
        private final Call<T> delegate;

        ForwardingCall(Call<T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public void enqueue(Callback<T> callback) {
            delegate.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    callback.onResponse(ForwardingCall.this, response);
                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {
                    callback.onFailure(ForwardingCall.this, t);
                }
            });
        }

        @Override
        public Response<T> execute() throws IOException {
            return delegate.execute();
        }

        @Override
        public boolean isExecuted() {
            return delegate.isExecuted();
        }

        @Override
        public void cancel() {
            delegate.cancel();
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }

        @Override
        public Call<T> clone() {
            return new ForwardingCall<>(delegate.clone());
        }

        @Override
        public Request request() {
            return delegate.request();
        }

        @Override
        public Timeout timeout() {
            return delegate.timeout();
        }
    }
}
