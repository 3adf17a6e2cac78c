/*
 * Immutable value row for the home message list. It holds a required int type plus seven nullable
 * fields: a BotMessage, a SendableMessage, several Long values and a category string. The
 * constructor stores every argument as given, and the accessors return them unchanged. equals,
 * hashCode and toString all cover the same eight fields, so two rows with matching values compare
 * equal and hash alike. Rows come from the nested Builder, whose build rejects a missing type;
 * toBuilder copies an existing row back into a Builder so a changed copy can be made without
 * touching the original.
 */
package com.soltanor.chatbot.app.home.adapter;

import com.soltanor.chatbot.sdk.core.model.BotMessage;
import com.soltanor.chatbot.sdk.core.model.SendableMessage;

import javax.annotation.Nullable;

/**
 * Left abstract; the Builder's build instantiates the concrete subclass, which adds parcel support
 * on top of these fields.
 */
abstract class $AutoValue_MessageAdapterRow extends MessageAdapterRow {

  private final int type;

  private final Long id;

  private final BotMessage message;

  private final Long clientTmpId;

  private final SendableMessage sendableMessage;

  private final Long postedAt;
  private final Long answerCount;
  private final String category;

  /**
   * No null checks are made here; nulls are stored as they are and read back as null by the
   * accessors.
   */
  $AutoValue_MessageAdapterRow(
      int type,
      @Nullable Long id,
      @Nullable BotMessage message,
      @Nullable Long clientTmpId,
      @Nullable SendableMessage sendableMessage,
      @Nullable Long postedAt,
      @Nullable Long answerCount,
      @Nullable String category) {
    this.type = type;
    this.id = id;
    this.message = message;
    this.clientTmpId = clientTmpId;
    this.sendableMessage = sendableMessage;
    this.postedAt = postedAt;
    this.answerCount = answerCount;
    this.category = category;
  }

  @Override
  public int type() {
    return type;
  }

  @Nullable
  @Override
  public Long id() {
    return id;
  }

  @Nullable
  @Override
  public BotMessage message() {
    return message;
  }

  @Nullable
  @Override
  public Long clientTmpId() {
    return clientTmpId;
  }

  @Nullable
  @Override
  public SendableMessage sendableMessage() {
    return sendableMessage;
  }

  @Nullable
  @Override
  public Long postedAt() {
    return postedAt;
  }

  @Nullable
  @Override
  public Long answerCount() {
    return answerCount;
  }

  @Nullable
  @Override
  public String category() {
    return category;
  }

  @Override
  public String toString() {
    return "MessageAdapterRow{"
        + "type=" + type
        + ", id=" + id
        + ", message=" + message
        + ", clientTmpId=" + clientTmpId
        + ", sendableMessage=" + sendableMessage
        + ", postedAt=" + postedAt
        + ", answerCount=" + answerCount
        + ", category=" + category
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the other object's accessors rather than its fields, so any
    // MessageAdapterRow with the same values is equal. Each nullable field matches only when both
    // sides are null or equals returns true.
    if (o instanceof MessageAdapterRow) {
      MessageAdapterRow that = (MessageAdapterRow) o;
      return ((this.type == that.type())
          && ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()))
          && ((this.message == null) ? (that.message() == null) : this.message.equals(that.message()))
          && ((this.clientTmpId == null) ? (that.clientTmpId() == null) : this.clientTmpId.equals(that.clientTmpId()))
          && ((this.sendableMessage == null) ? (that.sendableMessage() == null) : this.sendableMessage.equals(that.sendableMessage()))
          && ((this.postedAt == null) ? (that.postedAt() == null) : this.postedAt.equals(that.postedAt()))
          && ((this.answerCount == null) ? (that.answerCount() == null) : this.answerCount.equals(that.answerCount()))
          && ((this.category == null) ? (that.category() == null) : this.category.equals(that.category())));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the fields in a fixed order: multiply by 1000003, then XOR the next field's hash, with
    // a null field adding 0. For example, type 2 gives 1*1000003 ^ 2 = 1000001. If every other
    // field is null, each later step only multiplies, and int overflow wraps silently.
    int h = 1;
    h *= 1000003;
    h ^= type;
    h *= 1000003;
    h ^= (id == null) ? 0 : id.hashCode();
    h *= 1000003;
    h ^= (message == null) ? 0 : message.hashCode();
    h *= 1000003;
    h ^= (clientTmpId == null) ? 0 : clientTmpId.hashCode();
    h *= 1000003;
    h ^= (sendableMessage == null) ? 0 : sendableMessage.hashCode();
    h *= 1000003;
    h ^= (postedAt == null) ? 0 : postedAt.hashCode();
    h *= 1000003;
    h ^= (answerCount == null) ? 0 : answerCount.hashCode();
    h *= 1000003;
    h ^= (category == null) ? 0 : category.hashCode();
    return h;
  }

  /**
   * The new Builder starts with every field of this row, so only the setters called afterwards
   * change what the next build produces.
   */
  @Override
  public MessageAdapterRow.Builder toBuilder() {
    return new Builder(this);
  }

  static final class Builder extends MessageAdapterRow.Builder {
    /**
     * Held as Integer so that an unset type (null) can be told apart from a real 0.
     */
    private Integer type;
    private Long id;
    private BotMessage message;
    private Long clientTmpId;
    private SendableMessage sendableMessage;
    private Long postedAt;
    private Long answerCount;
    private String category;

    Builder() {
    }

    /**
     * Copies through the accessors, which also sets type, so a Builder made by toBuilder can build
     * at once.
     */
    private Builder(MessageAdapterRow source) {
      this.type = source.type();
      this.id = source.id();
      this.message = source.message();
      this.clientTmpId = source.clientTmpId();
      this.sendableMessage = source.sendableMessage();
      this.postedAt = source.postedAt();
      this.answerCount = source.answerCount();
      this.category = source.category();
    }

    @Override
    public MessageAdapterRow.Builder type(int type) {
      this.type = type;
      return this;
    }

    @Override
    public MessageAdapterRow.Builder id(@Nullable Long id) {
      this.id = id;
      return this;
    }

    @Override
    public MessageAdapterRow.Builder message(@Nullable BotMessage message) {
      this.message = message;
      return this;
    }

    @Override
    public MessageAdapterRow.Builder clientTmpId(@Nullable Long clientTmpId) {
      this.clientTmpId = clientTmpId;
      return this;
    }

    @Override
    public MessageAdapterRow.Builder sendableMessage(@Nullable SendableMessage sendableMessage) {
      this.sendableMessage = sendableMessage;
      return this;
    }

    @Override
    public MessageAdapterRow.Builder postedAt(@Nullable Long postedAt) {
      this.postedAt = postedAt;
      return this;
    }

    @Override
    public MessageAdapterRow.Builder answerCount(@Nullable Long answerCount) {
      this.answerCount = answerCount;
      return this;
    }

    @Override
    public MessageAdapterRow.Builder category(@Nullable String category) {
      this.category = category;
      return this;
    }

    @Override
    public MessageAdapterRow build() {
      // Only type is required; every other field may stay null. Missing names are collected into
      // one string so the exception lists them, e.g. "Missing required properties: type".
      String missing = "";
      if (this.type == null) {
        missing += " type";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing type here cannot fail, because the check above has already thrown if it was null.
      return new AutoValue_MessageAdapterRow(
          this.type,
          this.id,
          this.message,
          this.clientTmpId,
          this.sendableMessage,
          this.postedAt,
          this.answerCount,
          this.category);
    }
  }

}
