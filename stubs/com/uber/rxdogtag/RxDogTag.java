// Stand-in for RxDogTag (com.uber.rxdogtag, not served): install() hooks RxJava's subscribe plugins so that an
// error reaching an observer carries, as a suppressed exception, the stack of the place where it was subscribed.
package com.uber.rxdogtag;

import io.reactivex.CompletableObserver;
import io.reactivex.MaybeObserver;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

public final class RxDogTag {
    private RxDogTag() {
    }

    /**
     * Flowable subscriptions are left unwrapped here, unlike RxDogTag, which also hooks them.
     */
    public static void install() {
        RxJavaPlugins.setOnObservableSubscribe((source, observer) -> new Tagged<>(observer, null, null, null));
        RxJavaPlugins.setOnSingleSubscribe((source, observer) -> new Tagged<>(null, observer, null, null));
        RxJavaPlugins.setOnMaybeSubscribe((source, observer) -> new Tagged<>(null, null, observer, null));
        RxJavaPlugins.setOnCompletableSubscribe((source, observer) -> new Tagged<Object>(null, null, null, observer));
    }

    /** Passes every signal on to the one observer it wraps; an error gets the subscribe site added. */
    private static final class Tagged<T> implements Observer<T>, SingleObserver<T>, MaybeObserver<T>, CompletableObserver {
        private final Throwable site = new Throwable("[RxDogTag] subscribed at");
        private final Observer<T> observer;
        private final SingleObserver<T> single;
        private final MaybeObserver<T> maybe;
        private final CompletableObserver completable;

        Tagged(Observer<T> observer, SingleObserver<T> single, MaybeObserver<T> maybe, CompletableObserver completable) {
            this.observer = observer;
            this.single = single;
            this.maybe = maybe;
            this.completable = completable;
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (observer != null) observer.onSubscribe(d);
            else if (single != null) single.onSubscribe(d);
            else if (maybe != null) maybe.onSubscribe(d);
            else completable.onSubscribe(d);
        }

        @Override
        public void onNext(T t) {
            observer.onNext(t);
        }

        @Override
        public void onSuccess(T t) {
            if (single != null) single.onSuccess(t);
            else maybe.onSuccess(t);
        }

        @Override
        public void onError(Throwable e) {
            // This stub tags every error. RxDogTag tags only errors that reach an observer with no
            // onError handler of its own, and it rewrites the stack trace rather than adding a
            // suppressed exception.
            if (e != site) e.addSuppressed(site);
            if (observer != null) observer.onError(e);
            else if (single != null) single.onError(e);
            else if (maybe != null) maybe.onError(e);
            else completable.onError(e);
        }

        @Override
        public void onComplete() {
            if (observer != null) observer.onComplete();
            else if (maybe != null) maybe.onComplete();
            else completable.onComplete();
        }
    }
}
