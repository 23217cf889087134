/*
 * Observable transformers that run upstream work on the IO scheduler and deliver results on the
 * Android main thread. The second variant also shows a loading indicator on subscription and hides
 * it when the stream ends or is disposed.
 */
package com.pelnetro.netlinks.module.http;

import com.pelnetro.netlinks.module.base.ProgressView;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * RxJava线程调度和显示菊花工具类
 */
public class RxSchedulers {

    public static <T> ObservableTransformer<T, T> io_main() {
        return new ObservableTransformer<T, T>() {
            @Override
            public Observable<T> apply(Observable<T> upstream) {
                // subscribeOn picks where the source is subscribed and emits; observeOn picks
                // where downstream operators and the observer run.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> ObservableTransformer<T, T> applySchedulers(final ProgressView progressView) {
        return new ObservableTransformer<T, T>() {
            @Override
            public Observable<T> apply(Observable<T> upstream) {

                // The later subscribeOn makes showLoading run on the main thread, while this first
                // one, nearer the source, still keeps the upstream on IO.
                return upstream.subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        progressView.showLoading();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
                    @Override
                    public void run() {
                        // doFinally runs after completion, error or disposal, so the indicator is
                        // hidden in each of these cases.
                        progressView.hideLoading();
                    }
                });
            }
        };
    }

}
