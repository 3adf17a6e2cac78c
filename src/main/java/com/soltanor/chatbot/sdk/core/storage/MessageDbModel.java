/*
 * Binds the messages row value class to its query mappers: MAPPER turns a row's column values into
 * an immutable row object, FACTORY wraps it, and each mapper reads the rows of one query.
 */
package com.soltanor.chatbot.sdk.core.storage;

import android.support.annotation.Nullable;

import com.soltanor.chatbot.sdk.core.storage.db.MessageModel;
import com.google.auto.value.AutoValue;

/**
 * Row of the messages table, with the mappers for its queries.
 */
@AutoValue
public abstract class MessageDbModel implements MessageModel {

  public static final Creator<MessageDbModel> MAPPER = new Creator<MessageDbModel>() {

    // Arguments arrive in the messages table's column order, from _id to category, and pass
    // straight through; reordering them here would swap values between same-typed columns.
    @Override
    public MessageDbModel create(long _id, long id, @Nullable String body, @Nullable String employeeId, @Nullable Long createdAt, @Nullable Long clientTempId, @Nullable String feedback, @Nullable String feedbackContent, @Nullable Long parentId, @Nullable Long answerCount,@Nullable String category) {
      return new AutoValue_MessageDbModel(_id, id, body, employeeId, createdAt, clientTempId, feedback, feedbackContent, parentId, answerCount,category);
    }
  };

  public static final Factory<MessageDbModel> FACTORY = new Factory<>(MAPPER);

  public static final Mapper<MessageDbModel> ALL_MESSAGES_MAPPER = FACTORY.query_message_all_interactionMapper();

  public static final Mapper<MessageDbModel> MESSAGE_ID_MAPPER = FACTORY.query_message_based_on_idMapper();

  public static final Mapper<MessageDbModel> MESSAGE_CATEGORY_MAPPER = FACTORY.query_message_based_on_categoryMapper();

}
