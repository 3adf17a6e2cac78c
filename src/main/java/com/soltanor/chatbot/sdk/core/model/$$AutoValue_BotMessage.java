/*
 * Holds the ten BotMessage properties in final fields that the constructor sets once; the
 * accessors return those fields directly. The nested Builder collects values in mutable fields and
 * build() passes them, in constructor order, to AutoValue_BotMessage. toString, equals and
 * hashCode walk the properties in the same declaration order.
 */
package com.soltanor.chatbot.sdk.core.model;

import android.support.annotation.Nullable;

/**
 * Immutable BotMessage value. Every property may be null; equals and hashCode cover all ten.
 */
abstract class $$AutoValue_BotMessage extends BotMessage {

  /**
   * Boxed Long rather than long, so an unset value stays null instead of becoming 0.
   */
  private final Long id;

  private final String employeeId;

  private final String body;

  private final Long createdAt;

  private final Long clientTempId;

  private final String feedback;

  private final String feedbackContent;

  private final Long parentId;

  private final Long answerCount;

  private final String category;

  /**
   * Stores the arguments as given, with no null checks. Several neighbours share a type, so a swap
   * such as parentId with answerCount would still compile; the order must match the build() call.
   */
  $$AutoValue_BotMessage(
      @Nullable Long id,
      @Nullable String employeeId,
      @Nullable String body,
      @Nullable Long createdAt,
      @Nullable Long clientTempId,
      @Nullable String feedback,
      @Nullable String feedbackContent,
      @Nullable Long parentId,
      @Nullable Long answerCount,
      @Nullable String category) {
    this.id = id;
    this.employeeId = employeeId;
    this.body = body;
    this.createdAt = createdAt;
    this.clientTempId = clientTempId;
    this.feedback = feedback;
    this.feedbackContent = feedbackContent;
    this.parentId = parentId;
    this.answerCount = answerCount;
    this.category = category;
  }

  @Nullable
  @Override
  public Long id() {
    return id;
  }

  @Nullable
  @Override
  public String employeeId() {
    return employeeId;
  }

  @Nullable
  @Override
  public String body() {
    return body;
  }

  @Nullable
  @Override
  public Long createdAt() {
    return createdAt;
  }

  @Nullable
  @Override
  public Long clientTempId() {
    return clientTempId;
  }

  @Nullable
  @Override
  public String feedback() {
    return feedback;
  }

  @Nullable
  @Override
  public String feedbackContent() {
    return feedbackContent;
  }

  @Nullable
  @Override
  public Long parentId() {
    return parentId;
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
    // Null properties print as the text null; a message with only body set to hi prints id=null,
    // employeeId=null, body=hi and null for the rest.
    return "BotMessage{"
        + "id=" + id + ", "
        + "employeeId=" + employeeId + ", "
        + "body=" + body + ", "
        + "createdAt=" + createdAt + ", "
        + "clientTempId=" + clientTempId + ", "
        + "feedback=" + feedback + ", "
        + "feedbackContent=" + feedbackContent + ", "
        + "parentId=" + parentId + ", "
        + "answerCount=" + answerCount + ", "
        + "category=" + category
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    // The identity shortcut avoids comparing all ten properties.
    if (o == this) {
      return true;
    }
    // Any BotMessage qualifies, not just this class, and the other side is read through its
    // accessors, so two implementations holding the same values compare equal.
    if (o instanceof BotMessage) {
      BotMessage that = (BotMessage) o;
      // A property matches when both sides are null or equals() agrees; Long compares by value, so
      // 5L on both sides matches even in two distinct boxes.
      return ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()))
           && ((this.employeeId == null) ? (that.employeeId() == null) : this.employeeId.equals(that.employeeId()))
           && ((this.body == null) ? (that.body() == null) : this.body.equals(that.body()))
           && ((this.createdAt == null) ? (that.createdAt() == null) : this.createdAt.equals(that.createdAt()))
           && ((this.clientTempId == null) ? (that.clientTempId() == null) : this.clientTempId.equals(that.clientTempId()))
           && ((this.feedback == null) ? (that.feedback() == null) : this.feedback.equals(that.feedback()))
           && ((this.feedbackContent == null) ? (that.feedbackContent() == null) : this.feedbackContent.equals(that.feedbackContent()))
           && ((this.parentId == null) ? (that.parentId() == null) : this.parentId.equals(that.parentId()))
           && ((this.answerCount == null) ? (that.answerCount() == null) : this.answerCount.equals(that.answerCount()))
           && ((this.category == null) ? (that.category() == null) : this.category.equals(that.category()));
    }
    // Also reached for null, since instanceof is false for null.
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then xors in one property's hash, in declaration order.
    // With every property null, h goes from 1 to 1000003, and each later multiply wraps around in
    // int arithmetic without error.
    int h = 1;
    h *= 1000003;
    // A null property contributes 0, in line with equals treating two nulls as equal.
    h ^= (id == null) ? 0 : id.hashCode();
    h *= 1000003;
    h ^= (employeeId == null) ? 0 : employeeId.hashCode();
    h *= 1000003;
    h ^= (body == null) ? 0 : body.hashCode();
    h *= 1000003;
    h ^= (createdAt == null) ? 0 : createdAt.hashCode();
    h *= 1000003;
    h ^= (clientTempId == null) ? 0 : clientTempId.hashCode();
    h *= 1000003;
    h ^= (feedback == null) ? 0 : feedback.hashCode();
    h *= 1000003;
    h ^= (feedbackContent == null) ? 0 : feedbackContent.hashCode();
    h *= 1000003;
    h ^= (parentId == null) ? 0 : parentId.hashCode();
    h *= 1000003;
    h ^= (answerCount == null) ? 0 : answerCount.hashCode();
    h *= 1000003;
    h ^= (category == null) ? 0 : category.hashCode();
    // Equal messages get equal hashes because both methods use the same ten properties and the
    // same null rule.
    return h;
  }

  /**
   * Nothing is required, so build() never throws; unset properties stay null.
   */
  static final class Builder extends BotMessage.Builder {
    /**
     * Mutable, unlike the value class: setters overwrite, so the last call for a property wins,
     * and one builder can build several messages.
     */
    private Long id;
    private String employeeId;
    private String body;
    private Long createdAt;
    private Long clientTempId;
    private String feedback;
    private String feedbackContent;
    private Long parentId;
    private Long answerCount;
    private String category;

    Builder() {
    }

    @Override
    public BotMessage.Builder id(@Nullable Long id) {
      this.id = id;
      // Returning the builder lets the setter calls chain.
      return this;
    }

    @Override
    public BotMessage.Builder employeeId(@Nullable String employeeId) {
      this.employeeId = employeeId;
      return this;
    }

    @Override
    public BotMessage.Builder body(@Nullable String body) {
      this.body = body;
      return this;
    }

    @Override
    public BotMessage.Builder createdAt(@Nullable Long createdAt) {
      this.createdAt = createdAt;
      return this;
    }

    @Override
    public BotMessage.Builder clientTempId(@Nullable Long clientTempId) {
      this.clientTempId = clientTempId;
      return this;
    }

    @Override
    public BotMessage.Builder feedback(@Nullable String feedback) {
      this.feedback = feedback;
      return this;
    }

    @Override
    public BotMessage.Builder feedbackContent(@Nullable String feedbackContent) {
      this.feedbackContent = feedbackContent;
      return this;
    }

    @Override
    public BotMessage.Builder parentId(@Nullable Long parentId) {
      this.parentId = parentId;
      return this;
    }

    @Override
    public BotMessage.Builder answerCount(@Nullable Long answerCount) {
      this.answerCount = answerCount;
      return this;
    }

    @Override
    public BotMessage.Builder category(@Nullable String category) {
      this.category = category;
      return this;
    }

    @Override
    public BotMessage build() {
      // Values are read at build time, so later setter calls on this builder do not change a
      // message that was already built.
      return new AutoValue_BotMessage(
          this.id,
          this.employeeId,
          this.body,
          this.createdAt,
          this.clientTempId,
          this.feedback,
          this.feedbackContent,
          this.parentId,
          this.answerCount,
          this.category);
    }
  }

}
