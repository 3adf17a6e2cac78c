/*
 * Holds one outgoing chat message as an immutable value with twelve properties. status, attempts,
 * clientTempId and isRetry are primitives; the other eight may be null, namely seven strings and
 * the postedAt timestamp as a Long. Accessors return the stored fields, toString prints them all,
 * and equals and hashCode cover every property in one fixed order. The nested Builder holds boxed
 * values so it can tell which properties were never set, and build() throws IllegalStateException
 * naming each missing required one before it creates AutoValue_SendableMessage. toBuilder() starts
 * a Builder from an existing value, so a new copy with a few changed properties can be made.
 */
package com.soltanor.chatbot.sdk.core.model;

import android.support.annotation.Nullable;

/**
 * Immutable SendableMessage value. status, attempts, clientTempId and isRetry are required; the
 * rest may be null.
 */
abstract class $$AutoValue_SendableMessage extends SendableMessage {

  private final int status;

  private final int attempts;

  private final String userId;

  private final String body;

  private final String category;

  private final String filter;

  private final String HospitalNum;

  private final String questonJsonString;

  private final long clientTempId;

  /**
   * Unlike clientTempId, this timestamp is boxed and may be null, so build() does not require it.
   */
  private final Long postedAt;

  private final boolean isRetry;

  private final String failureMessage;

  /**
   * Stores each argument as given and checks nothing itself; the required properties are checked
   * in Builder.build() before this runs.
   */
  $$AutoValue_SendableMessage(
      int status,
      int attempts,
      @Nullable String userId,
      @Nullable String body,
      @Nullable String category,
      @Nullable String filter,
      @Nullable String HospitalNum,
      @Nullable String questonJsonString,
      long clientTempId,
      @Nullable Long postedAt,
      boolean isRetry,
      @Nullable String failureMessage) {
    this.status = status;
    this.attempts = attempts;
    this.userId = userId;
    this.body = body;
    this.category = category;
    this.filter = filter;
    this.HospitalNum = HospitalNum;
    this.questonJsonString = questonJsonString;
    this.clientTempId = clientTempId;
    this.postedAt = postedAt;
    this.isRetry = isRetry;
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

  @Nullable
  @Override
  public String userId() {
    return userId;
  }

  @Nullable
  @Override
  public String body() {
    return body;
  }

  @Nullable
  @Override
  public String category() {
    return category;
  }

  @Nullable
  @Override
  public String filter() {
    return filter;
  }

  @Nullable
  @Override
  public String HospitalNum() {
    return HospitalNum;
  }

  @Nullable
  @Override
  public String questonJsonString() {
    return questonJsonString;
  }

  @Override
  public long clientTempId() {
    return clientTempId;
  }

  @Nullable
  @Override
  public Long postedAt() {
    return postedAt;
  }

  @Override
  public boolean isRetry() {
    return isRetry;
  }

  @Nullable
  @Override
  public String failureMessage() {
    return failureMessage;
  }

  @Override
  public String toString() {
    return "SendableMessage{"
        + "status=" + status + ", "
        + "attempts=" + attempts + ", "
        + "userId=" + userId + ", "
        + "body=" + body + ", "
        + "category=" + category + ", "
        + "filter=" + filter + ", "
        + "HospitalNum=" + HospitalNum + ", "
        + "questonJsonString=" + questonJsonString + ", "
        + "clientTempId=" + clientTempId + ", "
        + "postedAt=" + postedAt + ", "
        + "isRetry=" + isRetry + ", "
        + "failureMessage=" + failureMessage
        + "}";
  }

  /**
   * Accepts any SendableMessage and reads the other side through its accessors. Primitives are
   * compared with ==. Strings and postedAt match when both are null or when equals holds, so two
   * distinct Long objects holding the same time are equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SendableMessage) {
      SendableMessage that = (SendableMessage) o;
      return (this.status == that.status())
           && (this.attempts == that.attempts())
           && ((this.userId == null) ? (that.userId() == null) : this.userId.equals(that.userId()))
           && ((this.body == null) ? (that.body() == null) : this.body.equals(that.body()))
           && ((this.category == null) ? (that.category() == null) : this.category.equals(that.category()))
           && ((this.filter == null) ? (that.filter() == null) : this.filter.equals(that.filter()))
           && ((this.HospitalNum == null) ? (that.HospitalNum() == null) : this.HospitalNum.equals(that.HospitalNum()))
           && ((this.questonJsonString == null) ? (that.questonJsonString() == null) : this.questonJsonString.equals(that.questonJsonString()))
           && (this.clientTempId == that.clientTempId())
           && ((this.postedAt == null) ? (that.postedAt() == null) : this.postedAt.equals(that.postedAt()))
           && (this.isRetry == that.isRetry())
           && ((this.failureMessage == null) ? (that.failureMessage() == null) : this.failureMessage.equals(that.failureMessage()));
    }
    return false;
  }

  /**
   * Folds the twelve properties in the order equals uses, multiplying by 1000003 and then XORing
   * in each field's hash, so equal values give equal hashes. Null fields add 0. isRetry adds 1231
   * for true and 1237 for false, the same values Boolean.hashCode gives. clientTempId is folded as
   * (int)(high half XOR value); for example, 5 has a zero high half and contributes 5.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= status;
    h *= 1000003;
    h ^= attempts;
    h *= 1000003;
    h ^= (userId == null) ? 0 : userId.hashCode();
    h *= 1000003;
    h ^= (body == null) ? 0 : body.hashCode();
    h *= 1000003;
    h ^= (category == null) ? 0 : category.hashCode();
    h *= 1000003;
    h ^= (filter == null) ? 0 : filter.hashCode();
    h *= 1000003;
    h ^= (HospitalNum == null) ? 0 : HospitalNum.hashCode();
    h *= 1000003;
    h ^= (questonJsonString == null) ? 0 : questonJsonString.hashCode();
    h *= 1000003;
    h ^= (int) ((clientTempId >>> 32) ^ clientTempId);
    h *= 1000003;
    h ^= (postedAt == null) ? 0 : postedAt.hashCode();
    h *= 1000003;
    h ^= isRetry ? 1231 : 1237;
    h *= 1000003;
    h ^= (failureMessage == null) ? 0 : failureMessage.hashCode();
    return h;
  }

  @Override
  public SendableMessage.Builder toBuilder() {
    return new Builder(this);
  }

  static final class Builder extends SendableMessage.Builder {
    private Integer status;
    private Integer attempts;
    private String userId;
    private String body;
    private String category;
    private String filter;
    private String HospitalNum;
    private String questonJsonString;
    /**
     * A Long here although the value stores a long, so that null marks a clientTempId that was
     * never set and build() can report it.
     */
    private Long clientTempId;
    private Long postedAt;
    /**
     * Boxed for the same reason: a primitive false could not be told apart from an isRetry that
     * was never set.
     */
    private Boolean isRetry;
    private String failureMessage;

    Builder() {
    }

    /**
     * Unboxes from the source's primitive accessors, so all four required fields start out set and
     * build() on an unchanged copy succeeds.
     */
    private Builder(SendableMessage source) {
      this.status = source.status();
      this.attempts = source.attempts();
      this.userId = source.userId();
      this.body = source.body();
      this.category = source.category();
      this.filter = source.filter();
      this.HospitalNum = source.HospitalNum();
      this.questonJsonString = source.questonJsonString();
      this.clientTempId = source.clientTempId();
      this.postedAt = source.postedAt();
      this.isRetry = source.isRetry();
      this.failureMessage = source.failureMessage();
    }

    @Override
    public SendableMessage.Builder status(int status) {
      this.status = status;
      return this;
    }

    @Override
    public SendableMessage.Builder attempts(int attempts) {
      this.attempts = attempts;
      return this;
    }

    @Override
    public SendableMessage.Builder userId(@Nullable String userId) {
      this.userId = userId;
      return this;
    }

    @Override
    public SendableMessage.Builder body(@Nullable String body) {
      this.body = body;
      return this;
    }

    @Override
    public SendableMessage.Builder category(@Nullable String category) {
      this.category = category;
      return this;
    }

    @Override
    public SendableMessage.Builder filter(@Nullable String filter) {
      this.filter = filter;
      return this;
    }

    @Override
    public SendableMessage.Builder HospitalNum(@Nullable String HospitalNum) {
      this.HospitalNum = HospitalNum;
      return this;
    }

    @Override
    public SendableMessage.Builder questonJsonString(@Nullable String questonJsonString) {
      this.questonJsonString = questonJsonString;
      return this;
    }

    @Override
    public SendableMessage.Builder clientTempId(long clientTempId) {
      this.clientTempId = clientTempId;
      return this;
    }

    @Override
    public SendableMessage.Builder postedAt(@Nullable Long postedAt) {
      this.postedAt = postedAt;
      return this;
    }

    @Override
    public SendableMessage.Builder isRetry(boolean isRetry) {
      this.isRetry = isRetry;
      return this;
    }

    @Override
    public SendableMessage.Builder failureMessage(@Nullable String failureMessage) {
      this.failureMessage = failureMessage;
      return this;
    }

    @Override
    public SendableMessage build() {
      // Collects every missing name before throwing. With only status set, the message is "Missing
      // required properties: attempts clientTempId isRetry".
      String missing = "";
      if (this.status == null) {
        missing += " status";
      }
      if (this.attempts == null) {
        missing += " attempts";
      }
      if (this.clientTempId == null) {
        missing += " clientTempId";
      }
      if (this.isRetry == null) {
        missing += " isRetry";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The four boxed required fields are unboxed here, and the check above ensures that none is
      // null. postedAt stays a Long and may be passed on as null.
      return new AutoValue_SendableMessage(
          this.status,
          this.attempts,
          this.userId,
          this.body,
          this.category,
          this.filter,
          this.HospitalNum,
          this.questonJsonString,
          this.clientTempId,
          this.postedAt,
          this.isRetry,
          this.failureMessage);
    }
  }

}
