/*
 * Routes events from send to listeners registered per int type. send pushes each event into one
 * publish subject. subscribe attaches a pipeline that filters by type and hands matches to a
 * single shared background thread, and records the listener with its subscription so unsubscribe
 * can cancel it. A logging subscriber also sees every event, on the sender's thread. Only
 * pipelines attached when an event is sent receive it; nothing is replayed.
 */
package com.soltanor.chatbot.sdk.core.bus;

import android.support.annotation.NonNull;
import android.util.Pair;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

import timber.log.Timber;

public final class SoltaNorBus {

    /**
     * Listeners per event type, each paired with its own subscription; every read and write of
     * this array locks on it.
     */
    private final SparseArray<ArrayList<Pair<BusListener, Subscription>>> eventListeners = new SparseArray<>();
    /**
     * Serialized so that send may be called from several threads at once; the publish subject
     * passes each event only to its current subscribers.
     */
    private final Subject<BusEvent, BusEvent> bus = new SerializedSubject<>(PublishSubject.create());
    /**
     * One thread serves every listener, so a listener sees its events in send order and no two
     * listeners run at the same time.
     */
    private final Scheduler backgroundObserveOnScheduler = Schedulers.from(Executors.newSingleThreadExecutor());
    /**
     * Attaches a listener on the calling thread, so an event sent right after subscribe reaches it.
     */
    private final Scheduler subscribeOnScheduler = Schedulers.immediate();
    /**
     * Subscribed without observeOn, so it logs on the thread that calls send.
     */
    private final Subscriber<BusEvent> loggingSubscriber = new Subscriber<BusEvent>() {
        @Override
        public void onNext(BusEvent busEvent) {
            Timber.d("Received Event \n start --> \n %s \n <-- end", busEvent.toString());
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable throwable) {

        }
    };
    /**
     * Field initializers run in declaration order, so bus must stay declared above this line.
     */
    private final Subscription loggingSubscription = bus.subscribe(loggingSubscriber);

    public void send(BusEvent busEvent) {
        // Returns once the event is logged and queued for each matching listener; the listeners
        // run later on the background thread.
        bus.onNext(busEvent);
    }

    private Observable<BusEvent> observable() {
        return bus;
    }

    public boolean hasObservers() {
        // The logging subscriber counts as an observer too.
        return bus.hasObservers();
    }

    public interface BusListener {
        <T> void onEvent(BusEvent<T> event);
    }

    /**
     * Public subscriptions always deliver on the shared background thread.
     */
    public void subscribe(final int eventType, @NonNull BusListener eventListener) {
        subscribe(eventType, eventListener, backgroundObserveOnScheduler);
    }

    private void subscribe(final int eventType, BusListener eventListener, Scheduler observeOn) {
        synchronized (eventListeners) {
            Observable<BusEvent> eventBusObservable = observable();
            // Attaching to the subject happens on subscribeOnScheduler, the calling thread, so it
            // has finished when this method returns.
            Subscription subscription = eventBusObservable
                    .filter(new Func1<BusEvent, Boolean>() {
                        @Override
                        public Boolean call(BusEvent object) {
                            return object.type() == eventType;
                        }
                    })
                    .subscribeOn(subscribeOnScheduler)
                    .observeOn(observeOn)
                    .subscribe(eventSubscriber(eventListener));
            // A listener subscribed twice for one type gets two entries and receives each event
            // twice.
            Pair<BusListener, Subscription> subscriptionPair = new Pair<>(eventListener, subscription);
            if (eventListeners.get(eventType) == null) {
                eventListeners.put(eventType, new ArrayList<Pair<BusListener, Subscription>>());
            }
            eventListeners.get(eventType).add(subscriptionPair);
        }
    }

    @NonNull
    private Subscriber<? super BusEvent> eventSubscriber(@NonNull final BusListener eventListener) {
        // An exception thrown by onEvent is logged here, so it does not end this subscription and
        // the listener keeps receiving events.
        return (new Subscriber<BusEvent>() {
            @Override
            public void onNext(BusEvent objectBusEvent) {
                try {
                    eventListener.onEvent(objectBusEvent);
                } catch (RuntimeException e) {
                    Timber.e(e, "Listener failed on event %s", objectBusEvent);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    /**
     * Matches the listener by identity and removes only the first entry, so each subscribe needs
     * its own unsubscribe. An unknown type or listener does nothing, and an emptied list stays in
     * the array for later reuse.
     */
    public void unsubscribe(final int eventType, @NonNull BusListener eventListener) {
        synchronized (eventListeners) {
            ArrayList<Pair<BusListener, Subscription>> listenerSubscriptions = eventListeners.get(eventType);
            if (listenerSubscriptions != null) {
                Pair<BusListener, Subscription> listenerSubscriptionToRemove = null;
                for (Pair<BusListener, Subscription> listenerSubscription : listenerSubscriptions) {
                    if (listenerSubscription.first == eventListener) {
                        listenerSubscriptionToRemove = listenerSubscription;
                        break;
                    }
                }
                if (listenerSubscriptionToRemove != null) {
                    // Cancelling stops further delivery; removing the pair only drops the record
                    // of it.
                    listenerSubscriptionToRemove.second.unsubscribe();
                    listenerSubscriptions.remove(listenerSubscriptionToRemove);
                }
            }
        }
    }
}
