/*
 * RxJava Flowable subscriber with the same contract as the Observable wrapper: items and
 * completion go to abstract hooks and errors are split by code from ErrorUtils. Because onStart is
 * not overridden, RxJava's default of requesting all items stays in effect. The view is held
 * weakly so a late error neither retains nor touches a destroyed screen.
 */
package com.soltanor.chatbot.app.error;

import android.util.Pair;

import com.soltanor.chatbot.app.base.MvpView;
import com.soltanor.chatbot.app.utils.ErrorUtils;

import io.reactivex.subscribers.DisposableSubscriber;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

public abstract class DisposableSubscriberCallbackWrapper<T> extends DisposableSubscriber<T> {

    private WeakReference<MvpView> weakReference;
    public DisposableSubscriberCallbackWrapper(MvpView mvpView){
        weakReference = new WeakReference(mvpView);
    }

    @Override
    public void onNext(T t) {
        onNextAction(t);
    }

    @Override
    public void onError(Throwable e) {
        // A single read keeps the null check and the call on one object.
        MvpView mvpView = weakReference.get();
        // The Integer code unboxes for the == comparisons that follow.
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
}
