/*
 * Supplies the RxJava schedulers for computation, I/O and UI work.
 */
package com.soltanor.chatbot.sdk.core.utils.rx;

import io.reactivex.Scheduler;

public interface SchedulerProvider {

    Scheduler computation();

    Scheduler io();

    Scheduler ui();
}
