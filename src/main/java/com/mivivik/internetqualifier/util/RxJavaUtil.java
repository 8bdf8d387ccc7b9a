/*
 * Runs small callbacks on RxJava schedulers without exposing Observables to callers. A SimpleTask
 * runs on the io scheduler or on the Android main thread. A SimpleTaskWithCallback runs execute on
 * io and then onComplete on the main thread. Each call subscribes once and keeps no handle, so a
 * started task cannot be cancelled and its errors go to an empty onError.
 */
package com.mivivik.internetqualifier.util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class RxJavaUtil {

    public static void simpleBackgroundTask(SimpleTask simpleTask) {
        Observable.just(simpleTask).subscribeOn(Schedulers.io()).subscribe(new DisposableObserver<SimpleTask>() {
            @Override
            public void onNext(SimpleTask simpleTask) {
                simpleTask.execute();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * execute runs inside map on the io thread, and observeOn moves only the following onNext to
     * the main thread. So onComplete runs after execute returns, and only if it did not throw.
     */
    public static void simpleBackgroundTask(SimpleTaskWithCallback simpleTask) {
        Observable.just(simpleTask).map(simpleTaskWithCallback -> {
            simpleTaskWithCallback.execute();
            return simpleTaskWithCallback;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<SimpleTaskWithCallback>() {
            @Override
            public void onNext(SimpleTaskWithCallback simpleTask) {
                simpleTask.onComplete();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public static void simpleMainThreadTask(SimpleTask simpleTask) {
        // Subscribing on the main-thread scheduler makes execute run on the Android main thread.
        Observable.just(simpleTask).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<SimpleTask>() {
            @Override
            public void onNext(SimpleTask simpleTask) {
                simpleTask.execute();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public interface SimpleTask {
        void execute();
    }

    public interface SimpleTaskWithCallback {
        void execute();
        void onComplete();
    }
}
