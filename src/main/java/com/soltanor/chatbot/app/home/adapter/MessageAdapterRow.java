/*
 * An immutable value describing one chat list row: a delivered message, a queued outgoing message,
 * or the empty-state placeholder, told apart by type. The factory methods copy timestamps and ids
 * out of the message objects. compare, areItemsTheSame and areContentsTheSame supply the ordering
 * and identity that a SortedList needs. A queued row and the delivered message that echoes it
 * share a client temporary id, which is how the two are matched. Rows can only be changed by
 * copying them through toBuilder.
 */
package com.soltanor.chatbot.app.home.adapter;

import android.os.Parcelable;

import com.soltanor.chatbot.sdk.core.model.BotMessage;
import com.soltanor.chatbot.sdk.core.model.SendableMessage;
import com.google.auto.value.AutoValue;

import javax.annotation.Nullable;

@AutoValue
public abstract class MessageAdapterRow implements Parcelable {
    /**
     * Public so other code can test for the placeholder; the other two types are reached through
     * isMessage and isSendableMessage.
     */
    public static final int TYPE_EMPTY_VIEW = 3;
    private static final int TYPE_MESSAGE = 1;
    private static final int TYPE_SENDABLE_MESSAGE = 2;
    /**
     * Zero gives the empty-state row the earliest possible postedAt and clientTmpId.
     */
    private static final Long POSTED_AT_BEGINNING = 0L;
    private static final Long ANSWER_COUNT = 0L;
    private static final Long CATEGORY = 0L;

    /**
     * Marks the empty-state row, which has no real id.
     */
    private static final long NO_ID = -1L;

    public abstract Builder toBuilder();
    @Nullable public abstract BotMessage message();
    @Nullable public abstract SendableMessage sendableMessage();
    public abstract int type();
    @Nullable public abstract Long postedAt();
   @Nullable public abstract Long id();
   @Nullable public abstract  Long clientTmpId();
   @Nullable public abstract  Long answerCount();
    @Nullable public abstract  String category();



    public final boolean isMessage() {
        return type() == TYPE_MESSAGE;
    }

    public final boolean isSendableMessage() {
        return type() == TYPE_SENDABLE_MESSAGE;
    }

    public final boolean isEmptyRow() {
        return type() == TYPE_EMPTY_VIEW;
    }

     public Builder withBuild() {
        return toBuilder();
    }

    /**
     * createdAt is multiplied by 1000, so 1700 becomes 1700000, matching the scale used for queued
     * rows. The id and clientTempId are copied as they are, so clientTmpId may be null.
     */
    public static MessageAdapterRow ofMessage(BotMessage chatMessage) {
        return new AutoValue_MessageAdapterRow.Builder()
                .type(TYPE_MESSAGE)
                .message(chatMessage)
                .postedAt(chatMessage.createdAt() * 1000L)
                .clientTmpId(chatMessage.clientTempId())
                .id(chatMessage.id())
                .answerCount(chatMessage.answerCount())
                .category(chatMessage.category())
                .build();
    }

    /**
     * The client temporary id serves as both id and clientTmpId, so the queued row sorts by it
     * until its echo arrives. answerCount is left null.
     */
    public static MessageAdapterRow ofSendableMessage(SendableMessage sendableMessage) {
        return new AutoValue_MessageAdapterRow.Builder()
                .type(TYPE_SENDABLE_MESSAGE)
                .sendableMessage(sendableMessage)
                .id(sendableMessage.clientTempId())
                .clientTmpId(sendableMessage.clientTempId())
                .postedAt(sendableMessage.postedAt() * 1000L)
                .category(sendableMessage.category())
                .build();
    }

    /**
     * All three keys are fixed (id -1, clientTmpId 0, postedAt 0), and message and category stay
     * null.
     */
    public static MessageAdapterRow ofEmptyState() {
        return new AutoValue_MessageAdapterRow.Builder()
                .type(TYPE_EMPTY_VIEW)
                .id(NO_ID)
                .clientTmpId(POSTED_AT_BEGINNING)
                .postedAt(POSTED_AT_BEGINNING)
                .build();
    }

    /**
     * Only two rows of the same kind can match here. Mixed kinds, and two empty-state rows, always
     * count as different in content.
     */
    public boolean areContentsTheSame(MessageAdapterRow row) {
        boolean isTheSame = false;
        if (isMessage() && row.isMessage()) {
            isTheSame = message().equals(row.message());
        } else if (isSendableMessage() && row.isSendableMessage()) {
            isTheSame = sendableMessage().equals(row.sendableMessage());
        }
        return isTheSame;
    }

    /**
     * Rows of the same kind match by message id (messages) or by client temporary id (queued
     * rows). Across kinds, a queued row and a message match when the message carries a client
     * temporary id equal to the queued one, so SortedList treats the delivered echo as the same
     * item. Empty-state rows match nothing.
     */
    public boolean areItemsTheSame(MessageAdapterRow row) {
        boolean isTheSame = false;
        if (isMessage() && row.isMessage()) {
            isTheSame = message().id().equals(row.message().id());
        } else if (isSendableMessage() && row.isSendableMessage()) {
            isTheSame = sendableMessage().clientTempId() == row.sendableMessage().clientTempId();
        } else {
            if (isSendableMessage() && row.isMessage()) {
                if (row.message().clientTempId() != null) {
                    isTheSame = sendableMessage().clientTempId() == row.message().clientTempId();
                }
            } else if (isMessage() && message().clientTempId() != null) {
                if (row.isSendableMessage()) {
                    isTheSame = message().clientTempId() == row.sendableMessage().clientTempId();
                }
            }
        }
        return isTheSame;
    }

    /**
     * Starts from postedAt, then switches to id when both rows have one, so postedAt decides only
     * when an id is null. Mixed kinds override that result: a message sorts before a queued row,
     * unless their client temporary ids are equal, which gives 0. Two queued rows are ordered by
     * client temporary id, so 5 comes before 9.
     */
    public int compare(MessageAdapterRow row) {
        int compareValue = postedAt().compareTo(row.postedAt());
        if (id() != null && row.id() != null) {
            compareValue = id().compareTo(row.id());
        }
        if (isSendableMessage() && row.isMessage() && row.message().clientTempId() != null) {
            if (sendableMessage().clientTempId() == row.message().clientTempId()) {
                compareValue = 0;
            } else {
                compareValue = 1;
            }
        } else if (isMessage() && row.isSendableMessage() && message().clientTempId() != null){
            if (message().clientTempId() == (row.sendableMessage().clientTempId())) {
                compareValue = 0;
            } else {
                compareValue = -1;
            }
        } else if (isSendableMessage() && row.isMessage()) {
            compareValue = 1;
        } else if (isMessage() && row.isSendableMessage()) {
            compareValue = -1;
        } else if (isSendableMessage() && row.isSendableMessage()) {
            compareValue = sendableMessage().clientTempId() < row.sendableMessage().clientTempId() ? -1 : (sendableMessage().clientTempId() == row.sendableMessage().clientTempId() ? 0 : 1);
        }
        return compareValue;
    }

    // region Builder
    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder message(BotMessage message);

        public abstract Builder sendableMessage(SendableMessage sendableMessage);

        public abstract Builder type(int type);

        public abstract Builder postedAt(Long postedAt);

        public abstract  Builder id(Long id);

        public abstract  Builder clientTmpId(Long clienttmpId);

        public abstract  Builder answerCount(Long answerCount);

        public abstract Builder category(String category);

        /**
         * type must be set before build; the other properties are nullable and may be left unset.
         */
        public abstract MessageAdapterRow build();
    }
    //endregion
}
