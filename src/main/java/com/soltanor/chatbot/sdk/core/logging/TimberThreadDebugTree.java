/*
 * Extends Timber's debug tree so that each log message is prefixed with the name of the thread
 * that logged it.
 */
package com.soltanor.chatbot.sdk.core.logging;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class TimberThreadDebugTree extends Timber.DebugTree {

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        String threadName = Thread.currentThread().getName();
        if (StringUtils.isEmpty(threadName)) {
            super.log(priority, tag, message, t);
        } else {
            // The thread name goes on its own line: thread main logging hi outputs main, a line
            // break, then hi.
            super.log(priority, tag,new StringBuffer(threadName).append("\n").append(message).toString(), t);
        }
    }
}
