/*
 * Immutable value holding one row of the messages table, built by MessageDbModel.MAPPER. Each
 * field is set once in the constructor and returned unchanged by its accessor. equals, hashCode
 * and toString cover all eleven fields, so two instances with the same column values are
 * interchangeable in sets and maps.
 */
package com.soltanor.chatbot.sdk.core.storage;

import android.support.annotation.Nullable;

final class AutoValue_MessageDbModel extends MessageDbModel {

  /**
   * _id is the autoincrement primary key, while id is the column the table keeps unique, so a
   * second row with the same id replaces the first.
   */
  private final long _id;

  private final long id;

  private final String body;

  private final String employeeId;

  private final Long createdAt;

  private final Long clientTempId;

  private final String feedback;

  private final String feedbackContent;

  private final Long parentId;

  private final Long answerCount;

  private final String category;

  /**
   * Only _id and id are primitives; every other argument may be null and is stored without checks.
   */
  AutoValue_MessageDbModel(
      long _id,
      long id,
      @Nullable String body,
      @Nullable String employeeId,
      @Nullable Long createdAt,
      @Nullable Long clientTempId,
      @Nullable String feedback,
      @Nullable String feedbackContent,
      @Nullable Long parentId,
      @Nullable Long answerCount,
      @Nullable String category) {
    this._id = _id;
    this.id = id;
    this.body = body;
    this.employeeId = employeeId;
    this.createdAt = createdAt;
    this.clientTempId = clientTempId;
    this.feedback = feedback;
    this.feedbackContent = feedbackContent;
    this.parentId = parentId;
    this.answerCount = answerCount;
    this.category = category;
  }

  @Override
  public long _id() {
    return _id;
  }

  @Override
  public long id() {
    return id;
  }

  @Nullable
  @Override
  public String body() {
    return body;
  }

  @Nullable
  @Override
  public String employeeId() {
    return employeeId;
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
    return "MessageDbModel{"
        + "_id=" + _id + ", "
        + "id=" + id + ", "
        + "body=" + body + ", "
        + "employeeId=" + employeeId + ", "
        + "createdAt=" + createdAt + ", "
        + "clientTempId=" + clientTempId + ", "
        + "feedback=" + feedback + ", "
        + "feedbackContent=" + feedbackContent + ", "
        + "parentId=" + parentId + ", "
        + "answerCount=" + answerCount + ", "
        + "category=" + category
        + "}";
  }

  /**
   * Accepts any MessageDbModel, not just this class, and reads the other side through its
   * accessors; nullable fields match when both are null or when equals holds, so a null body
   * equals only a null body.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MessageDbModel) {
      MessageDbModel that = (MessageDbModel) o;
      return (this._id == that._id())
           && (this.id == that.id())
           && ((this.body == null) ? (that.body() == null) : this.body.equals(that.body()))
           && ((this.employeeId == null) ? (that.employeeId() == null) : this.employeeId.equals(that.employeeId()))
           && ((this.createdAt == null) ? (that.createdAt() == null) : this.createdAt.equals(that.createdAt()))
           && ((this.clientTempId == null) ? (that.clientTempId() == null) : this.clientTempId.equals(that.clientTempId()))
           && ((this.feedback == null) ? (that.feedback() == null) : this.feedback.equals(that.feedback()))
           && ((this.feedbackContent == null) ? (that.feedbackContent() == null) : this.feedbackContent.equals(that.feedbackContent()))
           && ((this.parentId == null) ? (that.parentId() == null) : this.parentId.equals(that.parentId()))
           && ((this.answerCount == null) ? (that.answerCount() == null) : this.answerCount.equals(that.answerCount()))
           && ((this.category == null) ? (that.category() == null) : this.category.equals(that.category()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is mixed in by multiplying the running value by 1000003 and XORing in that
    // field's hash, with 0 for null, so field order matters; starting from 1, the first step gives
    // 1000003 before _id is mixed in.
    int h = 1;
    h *= 1000003;
    // A long is folded into an int by XORing its high and low halves; for _id 5 that gives 0 ^ 5 =
    // 5, and for -1 it gives 0xFFFFFFFF ^ 0xFFFFFFFFFFFFFFFF, which casts to 0.
    h ^= (int) ((_id >>> 32) ^ _id);
    h *= 1000003;
    h ^= (int) ((id >>> 32) ^ id);
    h *= 1000003;
    h ^= (body == null) ? 0 : this.body.hashCode();
    h *= 1000003;
    h ^= (employeeId == null) ? 0 : this.employeeId.hashCode();
    h *= 1000003;
    h ^= (createdAt == null) ? 0 : this.createdAt.hashCode();
    h *= 1000003;
    h ^= (clientTempId == null) ? 0 : this.clientTempId.hashCode();
    h *= 1000003;
    h ^= (feedback == null) ? 0 : this.feedback.hashCode();
    h *= 1000003;
    h ^= (feedbackContent == null) ? 0 : this.feedbackContent.hashCode();
    h *= 1000003;
    h ^= (parentId == null) ? 0 : this.parentId.hashCode();
    h *= 1000003;
    h ^= (answerCount == null) ? 0 : this.answerCount.hashCode();
    h *= 1000003;
    h ^= (category == null) ? 0 : this.category.hashCode();
    return h;
  }

}
