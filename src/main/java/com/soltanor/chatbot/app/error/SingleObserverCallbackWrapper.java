/*
 * RxJava Single observer that passes its one success value to duringSuccess and its error through
 * ErrorUtils. A Single ends with exactly one of onSuccess or onError, so subclasses see either
 * duringSuccess or one of the three error branches, never both. The view is held weakly so a late
 * result does not call into a destroyed screen.
 */
package com.soltanor.chatbot.app.error;

import android.util.Pair;

import com.soltanor.chatbot.app.base.MvpView;
import com.soltanor.chatbot.app.utils.ErrorUtils;

import io.reactivex.observers.DisposableSingleObserver;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

/**
 * Single version of the wrapper. Like the stream wrappers, it passes codes other than 401 and 511
 * to duringFailure.
 */
public abstract class SingleObserverCallbackWrapper<T> extends DisposableSingleObserver<T>{

    private WeakReference<MvpView> weakReference;
    public SingleObserverCallbackWrapper(MvpView mvpView){
        weakReference = new WeakReference(mvpView);
    }

    @Override
    public void onSuccess(T value) {
        duringSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        // Read once so the checks and the calls see the same view.
        MvpView mvpView = weakReference.get();
        Pair<Integer, String> codeAndMessage = ErrorUtils.errorMessage(e);
        // The Integer code unboxes for the switch; with 401 or 511 and no view left, the error is
        // dropped and duringFailure is not called.
        switch (codeAndMessage.first){
            case HttpURLConnection.HTTP_UNAUTHORIZED:
                if (mvpView != null) mvpView.openActivityOnTokenExpire();
                break;
            case 511:
                if (mvpView != null) mvpView.onServerDownError(codeAndMessage.first);
                break;
                default:
                    duringFailure(codeAndMessage.second);
                    break;
        }
    }


    protected abstract void duringFailure(String message);

    protected abstract void duringSuccess(T t);
}
