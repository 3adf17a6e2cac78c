/*
 * Splash screen that decides where a launch goes after a one-second delay. onCreate binds views,
 * subscribes to the event bus and attaches the presenter. Each onResume posts a check: a live,
 * unexpired login goes to chat. Otherwise it logs out, clears the cache and sends
 * NAVIGATE_TO_LOGIN on the bus. This activity's own subscription receives that event and opens
 * login. Pause and destroy drop the pending check, and destroy also disposes the subscription and
 * detaches the presenter.
 */
package com.soltanor.chatbot.app.splash;

import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;

import butterknife.ButterKnife;

import com.soltanor.chatbot.app.AppNavigator;
import com.soltanor.chatbot.app.R;
import com.soltanor.chatbot.app.base.BaseActivity;
import com.soltanor.chatbot.app.rxevent.AppEvents;
import com.soltanor.chatbot.app.rxevent.RxEventBus;
import com.soltanor.chatbot.sdk.core.SoltaNor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class SplashActivity extends BaseActivity implements SplashView {

    @Inject
    SplashPresenter<SplashView> splashPresenterImpl;

    @Inject
    RxEventBus eventBus;

    @Inject
    AppNavigator appNavigator;

    /**
     * Holds the event-bus subscription until onDestroy clears it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Created with the activity on the main thread, so the delayed check runs on the main thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        // Subscribing here puts the listener in place before onResume can send NAVIGATE_TO_LOGIN.
        setUpSubscription();

        splashPresenterImpl.onAttach(this);

    }


    @Override
    protected void onResume() {
        super.onResume();
        /**
         * i.e. if login session is invalidated then pass fromLogout true so that login is required.
         */
        handler.postDelayed(() -> {
            if(SoltaNor.isLoggedIn() && ! SoltaNor.isLogInExpired()){
                appNavigator.navigateToChat(SplashActivity.this);

            }else{
                SoltaNor.logoutUser();
                appNavigator.clearCache(SplashActivity.this);
                eventBus.send(new Pair<>(AppEvents.NAVIGATE_TO_LOGIN, true));
            }
        }, 1000);

        splashPresenterImpl.loadSoltanorVersion();

    }

    @Override
    protected void onPause() {
        // onResume posts the check again, so a pause and resume does not run it twice.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    protected void onDestroy() {

        // Disposing stops bus events from reaching a destroyed activity.
        disposables.clear();

        splashPresenterImpl.onDetach();

        handler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    @Override
    public void showData() {

    }

    private void setUpSubscription(){
        // Events are delivered on the main thread because handling them starts activities.
        disposables.add(eventBus.toObservables()
                .onErrorReturn(throwable -> {
                    Timber.e(throwable);
                    return null;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    Timber.v("Event received %s", event.first);
                    handleEventData(event);
                }));
    }

    /**
     * Only NAVIGATE_TO_LOGIN is acted on, and other names are ignored. A second element that is
     * not a Boolean would throw ClassCastException in the cast.
     */
    private void handleEventData(Pair<String, Object> event){
        if(StringUtils.equalsIgnoreCase(event.first, AppEvents.NAVIGATE_TO_LOGIN)){
            appNavigator.navigateToLogin(this, (Boolean) event.second);
        }
    }


}
