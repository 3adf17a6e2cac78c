package com.soltanor.chatbot.app.rxevent;

import android.util.Pair;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * App-wide event bus: each event is a name paired with a payload. Subscribers get only the events
 * sent after they subscribe.
 */
public class RxEventBus {

    private final PublishSubject<Pair<String, Object>> bus = PublishSubject.create();

    public void send(Pair<String, Object> event) {
        bus.onNext(event);
    }

    public Observable<Pair<String, Object>> toObservables() {
        return bus;
    }
}
