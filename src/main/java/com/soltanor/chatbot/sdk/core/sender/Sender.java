/*
 * Queues sendables for delivery and drops any that matches one still pending. send checks the
 * in-memory list, adds the sendable and offers a task to the runnables queue. That task first
 * calls addToDB, then calls sendNow with its result, and finally removes the sendable from the
 * list whatever happened. Subclasses define the three hooks, including what counts as the same
 * sendable.
 */
package com.soltanor.chatbot.sdk.core.sender;

import com.soltanor.chatbot.sdk.core.RunnablesQueue;
import com.soltanor.chatbot.sdk.core.api.SoltaNorApi;
import com.soltanor.chatbot.sdk.core.bus.SoltaNorBus;
import com.soltanor.chatbot.sdk.core.model.Sendable;

import java.util.ArrayList;

import timber.log.Timber;

public abstract class Sender {
    SoltaNorBus bus;
    RunnablesQueue sendersQueue;
    SoltaNorApi api;
    /**
     * Sendables accepted by send whose task has not finished yet; guarded by this object's lock.
     */
    private ArrayList<Sendable> sendablesQueued = new ArrayList<>();

    public Sender() {

    }

    /**
     * The queue is started here, before any send can offer it a task.
     */
    Sender(SoltaNorBus bus,RunnablesQueue sendersQueue,SoltaNorApi api) {
        this.bus = bus;
        this.sendersQueue = sendersQueue;
        this.api = api;
        sendersQueue.start();
    }

    /**
     * Goes through the same duplicate check as send, so retrying a sendable that is still pending
     * does nothing.
     */
    public void retry(Sendable sendable) {
        Timber.d("retry a sendable %s", sendable);
        send(sendable);
    }

    /**
     * @param sendable will be added to queue to be sent to server, and stored offline
     */
    public synchronized void send(Sendable sendable)
    {
        if (containsSendable(sendable)) {
            Timber.d("A sendable with same request is already queued");
            return;
        }
        sendablesQueued.add(sendable);
        sendersQueue.offer(new Runnable() {
            @Override
            public void run() {
                try {
                    Sendable result=addToDB(sendable);
                    // If addToDB returns null, the sendable as given is sent instead.
                    sendNow(result != null ? result : sendable);
                } finally {
                    // send() reads the list on the caller's thread, so both hold the same lock.
                    synchronized (Sender.this) {
                        sendablesQueued.remove(sendable);
                    }
                }
            }
        });
    }

    private boolean containsSendable(Sendable sendableToSend){
        for(Sendable sendable:sendablesQueued)
        {
            if(areTwoSendablesExactlySame(sendable,sendableToSend))
            {
                return true;
            }
        }
        return false;
    }

    protected abstract Sendable addToDB(Sendable sendable);
    protected abstract boolean areTwoSendablesExactlySame(Sendable sendableOne,Sendable sendableTwo);
    protected abstract void sendNow(final Sendable sendable);



}
