// Stand-in for Retrofit's RxJava2CallAdapterFactory: adapts service calls to io.reactivex.j, the Observable type the services return.
package retrofit2.adapter.rxjava2;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.j;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class RxJava2CallAdapterFactory extends CallAdapter.Factory {
    private RxJava2CallAdapterFactory() {
    }

    public static RxJava2CallAdapterFactory create() {
        return new RxJava2CallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != j.class) {
            return null;
        }
        Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, j<Object>>() {
            @Override
            public Type responseType() {
                return bodyType;
            }

            @Override
            public j<Object> adapt(Call<Object> call) {
                // Each subscription runs its own copy of the call, synchronously on the subscribing thread.
                return new j<>(observer -> {
                    Call<Object> copy = call.clone();
                    Disposable disposable = Disposables.fromAction(copy::cancel);
                    observer.onSubscribe(disposable);
                    try {
                        Response<Object> response = copy.execute();
                        if (disposable.isDisposed()) {
                            return;
                        }
                        if (response.isSuccessful()) {
                            observer.onNext(response.body());
                            observer.onComplete();
                        } else {
                            observer.onError(new HttpException(response));
                        }
                    } catch (Throwable t) {
                        if (!disposable.isDisposed()) {
                            observer.onError(t);
                        }
                    }
                });
            }
        };
    }
}
