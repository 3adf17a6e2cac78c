/*
 * Holds one feedback item as an immutable value with four primitive properties and three nullable
 * strings. The accessors return the stored fields. equals and hashCode cover every property in one
 * fixed order. The nested Builder keeps its values in boxed fields, so an unset required property
 * reads as null, and build() creates an AutoValue_SendableFeedback only once status, attempts,
 * type and messageId are all set. toBuilder() copies every property of an existing value into a
 * fresh Builder, so a changed copy can be made and the original is left as it is.
 */
package com.soltanor.chatbot.sdk.core.model;

import android.support.annotation.Nullable;

/**
 * Immutable SendableFeedback value. status, attempts, type and messageId are required; the strings
 * may be null.
 */
abstract class $$AutoValue_SendableFeedback extends SendableFeedback {

  private final int status;

  private final int attempts;

  private final int type;

  private final long messageId;

  private final String feedackJsonString;

  private final String content;

  private final String failureMessage;

  /**
   * Stores each argument as given and checks nothing itself. The check for required properties
   * happens in Builder.build() before an instance is made, and a null string stays null.
   */
  $$AutoValue_SendableFeedback(
      int status,
      int attempts,
      int type,
      long messageId,
      @Nullable String feedackJsonString,
      @Nullable String content,
      @Nullable String failureMessage) {
    this.status = status;
    this.attempts = attempts;
    this.type = type;
    this.messageId = messageId;
    this.feedackJsonString = feedackJsonString;
    this.content = content;
    this.failureMessage = failureMessage;
  }

  @Override
  public int status() {
    return status;
  }

  @Override
  public int attempts() {
    return attempts;
  }

  @Override
  public int type() {
    return type;
  }

  @Override
  public long messageId() {
    return messageId;
  }

  @Nullable
  @Override
  public String feedackJsonString() {
    return feedackJsonString;
  }

  @Nullable
  @Override
  public String content() {
    return content;
  }

  @Nullable
  @Override
  public String failureMessage() {
    return failureMessage;
  }

  @Override
  public String toString() {
    return "SendableFeedback{"
        + "status=" + status + ", "
        + "attempts=" + attempts + ", "
        + "type=" + type + ", "
        + "messageId=" + messageId + ", "
        + "feedackJsonString=" + feedackJsonString + ", "
        + "content=" + content + ", "
        + "failureMessage=" + failureMessage
        + "}";
  }

  /**
   * Accepts any SendableFeedback, not only this class, and reads the other side through its
   * accessors. Primitives are compared with ==. Each string matches when both are null or when
   * equals holds, so null never matches a non-null string.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SendableFeedback) {
      SendableFeedback that = (SendableFeedback) o;
      return (this.status == that.status())
           && (this.attempts == that.attempts())
           && (this.type == that.type())
           && (this.messageId == that.messageId())
           && ((this.feedackJsonString == null) ? (that.feedackJsonString() == null) : this.feedackJsonString.equals(that.feedackJsonString()))
           && ((this.content == null) ? (that.content() == null) : this.content.equals(that.content()))
           && ((this.failureMessage == null) ? (that.failureMessage() == null) : this.failureMessage.equals(that.failureMessage()));
    }
    return false;
  }

  /**
   * Folds the properties in the same order as equals: multiply by 1000003, then XOR in the field's
   * hash, so equal values always give equal hashes. A null string adds 0. messageId's two 32-bit
   * halves are XORed into one int; for example, 0x100000002 gives 1 XOR 0x100000002, which cast to
   * int is 3.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= status;
    h *= 1000003;
    h ^= attempts;
    h *= 1000003;
    h ^= type;
    h *= 1000003;
    h ^= (int) ((messageId >>> 32) ^ messageId);
    h *= 1000003;
    h ^= (feedackJsonString == null) ? 0 : feedackJsonString.hashCode();
    h *= 1000003;
    h ^= (content == null) ? 0 : content.hashCode();
    h *= 1000003;
    h ^= (failureMessage == null) ? 0 : failureMessage.hashCode();
    return h;
  }

  @Override
  public SendableFeedback.Builder toBuilder() {
    return new Builder(this);
  }

  static final class Builder extends SendableFeedback.Builder {
    /**
     * The fields are boxed so that null means the property was never set, which a primitive
     * default of zero could not show.
     */
    private Integer status;
    private Integer attempts;
    private Integer type;
    private Long messageId;
    private String feedackJsonString;
    private String content;
    private String failureMessage;

    Builder() {
    }

    /**
     * Copies every property from the source's accessors, so build() on an unchanged copy always
     * passes the required-property check.
     */
    private Builder(SendableFeedback source) {
      this.status = source.status();
      this.attempts = source.attempts();
      this.type = source.type();
      this.messageId = source.messageId();
      this.feedackJsonString = source.feedackJsonString();
      this.content = source.content();
      this.failureMessage = source.failureMessage();
    }

    @Override
    public SendableFeedback.Builder status(int status) {
      this.status = status;
      return this;
    }

    @Override
    public SendableFeedback.Builder attempts(int attempts) {
      this.attempts = attempts;
      return this;
    }

    @Override
    public SendableFeedback.Builder type(int type) {
      this.type = type;
      return this;
    }

    @Override
    public SendableFeedback.Builder messageId(long messageId) {
      this.messageId = messageId;
      return this;
    }

    @Override
    public SendableFeedback.Builder feedackJsonString(@Nullable String feedackJsonString) {
      this.feedackJsonString = feedackJsonString;
      return this;
    }

    @Override
    public SendableFeedback.Builder content(@Nullable String content) {
      this.content = content;
      return this;
    }

    @Override
    public SendableFeedback.Builder failureMessage(@Nullable String failureMessage) {
      this.failureMessage = failureMessage;
      return this;
    }

    @Override
    public SendableFeedback build() {
      // Gathers every missing name before throwing, so one exception reports them all. With status
      // and type unset, the message is "Missing required properties: status type".
      String missing = "";
      if (this.status == null) {
        missing += " status";
      }
      if (this.attempts == null) {
        missing += " attempts";
      }
      if (this.type == null) {
        missing += " type";
      }
      if (this.messageId == null) {
        missing += " messageId";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The check above ensures that none of the boxed required fields is null when they are
      // unboxed here. The three strings pass through as they are, null included.
      return new AutoValue_SendableFeedback(
          this.status,
          this.attempts,
          this.type,
          this.messageId,
          this.feedackJsonString,
          this.content,
          this.failureMessage);
    }
  }

}
