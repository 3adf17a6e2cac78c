/*
 * RxJava Observable observer that forwards items and completion to abstract hooks and turns each
 * error into a code and message through ErrorUtils. The view is held weakly, so a stream that
 * outlives its screen neither keeps it in memory nor calls into it once it is gone. Subclasses
 * implement onNextAction, onCompleted and duringFailure.
 */
package com.soltanor.chatbot.app.error;

import android.util.Pair;

import com.soltanor.chatbot.app.base.MvpView;
import com.soltanor.chatbot.app.utils.ErrorUtils;

import io.reactivex.observers.DisposableObserver;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

public abstract class DisposableObserverCallbackWrapper<T> extends DisposableObserver<T> {

    /**
     * Set once in the constructor; the view may be collected at any time after that.
     */
    private WeakReference<MvpView> weakReference;
    public DisposableObserverCallbackWrapper(MvpView mvpView){
        weakReference = new WeakReference(mvpView);
    }

    @Override
    public void onNext(T t) {
        onNextAction(t);
    }

    @Override
    public void onError(Throwable e) {
        // Read once so the null check and the call below use the same object.
        MvpView mvpView = weakReference.get();
        // first is an Integer and unboxes for the comparisons below.
        Pair<Integer, String> codeAndMessage = ErrorUtils.errorMessage(e);
        // 401 opens the token-expired flow and 511 reports the server as down, while the view is
        // still there. Any other code goes to duringFailure with its message.
        if (codeAndMessage.first == HttpURLConnection.HTTP_UNAUTHORIZED){
            if (mvpView != null) mvpView.openActivityOnTokenExpire();
        }else if (codeAndMessage.first == 511){
            if (mvpView != null) mvpView.onServerDownError(codeAndMessage.first);
        }else {
            duringFailure(codeAndMessage.second);
        }
    }

    @Override
    public void onComplete() {
        onCompleted();
    }

    protected abstract void onNextAction(T t);

    protected abstract void onCompleted();

    protected abstract void duringFailure(String message);

    protected abstract void onSuccess(T data);
}
