/*
 * Immutable implementation of SoltaNorConfig holding seven non-null strings, built only through
 * its nested Builder. Each setter rejects null, and build lists every unset property in one
 * IllegalStateException. Because of this, a constructed instance has no null field, and equals,
 * hashCode and toString can dereference the fields directly. Two instances are equal only when all
 * seven values match.
 */
package com.soltanor.chatbot.sdk.core;

final class AutoValue_SoltaNorConfig extends SoltaNorConfig {

  private final String apiUrl;

  private final String apiHistoryUrl;

  private final String loginUrl;

  private final String clientId;

  private final String redirectUri;

  private final String resourceUri;

  private final String resourceUriForHistory;

  /**
   * Only Builder.build calls this constructor, and only after it has checked that all seven values
   * are set.
   */
  private AutoValue_SoltaNorConfig(
      String apiUrl,
      String apiHistoryUrl,
      String loginUrl,
      String clientId,
      String redirectUri,
      String resourceUri,
      String resourceUriForHistory) {
    this.apiUrl = apiUrl;
    this.apiHistoryUrl = apiHistoryUrl;
    this.loginUrl = loginUrl;
    this.clientId = clientId;
    this.redirectUri = redirectUri;
    this.resourceUri = resourceUri;
    this.resourceUriForHistory = resourceUriForHistory;
  }

  @Override
  public String apiUrl() {
    return apiUrl;
  }

  @Override
  public String apiHistoryUrl() {
    return apiHistoryUrl;
  }

  @Override
  public String loginUrl() {
    return loginUrl;
  }

  @Override
  public String clientId() {
    return clientId;
  }

  @Override
  public String redirectUri() {
    return redirectUri;
  }

  @Override
  public String resourceUri() {
    return resourceUri;
  }

  @Override
  public String resourceUriForHistory() {
    return resourceUriForHistory;
  }

  @Override
  public String toString() {
    // Prints every field, clientId included.
    return "SoltaNorConfig{"
        + "apiUrl=" + apiUrl + ", "
        + "apiHistoryUrl=" + apiHistoryUrl + ", "
        + "loginUrl=" + loginUrl + ", "
        + "clientId=" + clientId + ", "
        + "redirectUri=" + redirectUri + ", "
        + "resourceUri=" + resourceUri + ", "
        + "resourceUriForHistory=" + resourceUriForHistory
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any SoltaNorConfig and compares through its accessors, so equal values match across
    // implementations.
    if (o instanceof SoltaNorConfig) {
      SoltaNorConfig that = (SoltaNorConfig) o;
      // The other object's accessors are used, so any SoltaNorConfig subclass with the same seven
      // values compares equal.
      return (this.apiUrl.equals(that.apiUrl()))
           && (this.apiHistoryUrl.equals(that.apiHistoryUrl()))
           && (this.loginUrl.equals(that.loginUrl()))
           && (this.clientId.equals(that.clientId()))
           && (this.redirectUri.equals(that.redirectUri()))
           && (this.resourceUri.equals(that.resourceUri()))
           && (this.resourceUriForHistory.equals(that.resourceUriForHistory()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash starts at 1, and for each field it multiplies by 1000003 and then XORs in that
    // field's hash. After the first field, h is 1000003 ^ apiUrl.hashCode(). Field order matters,
    // and int overflow simply wraps.
    int h = 1;
    h *= 1000003;
    h ^= this.apiUrl.hashCode();
    h *= 1000003;
    h ^= this.apiHistoryUrl.hashCode();
    h *= 1000003;
    h ^= this.loginUrl.hashCode();
    h *= 1000003;
    h ^= this.clientId.hashCode();
    h *= 1000003;
    h ^= this.redirectUri.hashCode();
    h *= 1000003;
    h ^= this.resourceUri.hashCode();
    h *= 1000003;
    h ^= this.resourceUriForHistory.hashCode();
    return h;
  }

  /**
   * The Builder is mutable. A null field means "never set". Setters may be called again, and the
   * last value wins. Each setter returns this for chaining.
   */
  static final class Builder extends SoltaNorConfig.Builder {
    private String apiUrl;
    private String apiHistoryUrl;
    private String loginUrl;
    private String clientId;
    private String redirectUri;
    private String resourceUri;
    private String resourceUriForHistory;
    @Override
    public SoltaNorConfig.Builder apiUrl(String apiUrl) {
      // Null is rejected here, at the call that passes it, while build separately catches setters
      // that were never called.
      if (apiUrl == null) {
        throw new NullPointerException("Null apiUrl");
      }
      this.apiUrl = apiUrl;
      return this;
    }
    @Override
    public SoltaNorConfig.Builder apiHistoryUrl(String apiHistoryUrl) {
      if (apiHistoryUrl == null) {
        throw new NullPointerException("Null apiHistoryUrl");
      }
      this.apiHistoryUrl = apiHistoryUrl;
      return this;
    }
    @Override
    public SoltaNorConfig.Builder loginUrl(String loginUrl) {
      if (loginUrl == null) {
        throw new NullPointerException("Null loginUrl");
      }
      this.loginUrl = loginUrl;
      return this;
    }
    @Override
    public SoltaNorConfig.Builder clientId(String clientId) {
      if (clientId == null) {
        throw new NullPointerException("Null clientId");
      }
      this.clientId = clientId;
      return this;
    }
    @Override
    public SoltaNorConfig.Builder redirectUri(String redirectUri) {
      if (redirectUri == null) {
        throw new NullPointerException("Null redirectUri");
      }
      this.redirectUri = redirectUri;
      return this;
    }
    @Override
    public SoltaNorConfig.Builder resourceUri(String resourceUri) {
      if (resourceUri == null) {
        throw new NullPointerException("Null resourceUri");
      }
      this.resourceUri = resourceUri;
      return this;
    }
    @Override
    public SoltaNorConfig.Builder resourceUriForHistory(String resourceUriForHistory) {
      if (resourceUriForHistory == null) {
        throw new NullPointerException("Null resourceUriForHistory");
      }
      this.resourceUriForHistory = resourceUriForHistory;
      return this;
    }
    @Override
    public SoltaNorConfig build() {
      // Names are added with a leading space. If apiUrl and clientId are unset, the message reads
      // "Missing required properties: apiUrl clientId".
      String missing = "";
      if (this.apiUrl == null) {
        missing += " apiUrl";
      }
      if (this.apiHistoryUrl == null) {
        missing += " apiHistoryUrl";
      }
      if (this.loginUrl == null) {
        missing += " loginUrl";
      }
      if (this.clientId == null) {
        missing += " clientId";
      }
      if (this.redirectUri == null) {
        missing += " redirectUri";
      }
      if (this.resourceUri == null) {
        missing += " resourceUri";
      }
      if (this.resourceUriForHistory == null) {
        missing += " resourceUriForHistory";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Fields are not reset, so the Builder can be reused: each build returns a new instance with
      // the values current at that moment.
      return new AutoValue_SoltaNorConfig(
          this.apiUrl,
          this.apiHistoryUrl,
          this.loginUrl,
          this.clientId,
          this.redirectUri,
          this.resourceUri,
          this.resourceUriForHistory);
    }
  }

}
