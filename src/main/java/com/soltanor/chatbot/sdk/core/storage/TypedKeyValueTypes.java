package com.soltanor.chatbot.sdk.core.storage;

/**
 * Type values for rows in the typed key-value table.
 */
public interface TypedKeyValueTypes {

    /**
     * Each type value below begins with this prefix.
     */
    String PREFIX = "local-";
    String TYPE_BOT = "local-bot";
    String TYPE_SENDABLE_FEEDBACK = "local-sendableFeedback";
    String TYPE_SENDABLE_MESSAGE = "local-sendableMessage";
}
