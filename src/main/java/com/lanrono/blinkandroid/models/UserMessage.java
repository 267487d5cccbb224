/*
 * Holds a message to show the user: an AlertSeverity level plus message, title and url strings,
 * each mapped by Moshi from the key of the same name and null when absent. It is Serializable and
 * has value equality over all four fields. Its hash uses the 17/31 fold in the same field order,
 * and toString prints one line per field.
 */
package com.lanrono.blinkandroid.models;

import app.ui.status.AlertSeverity;

import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.Objects;

public class UserMessage implements Serializable{
  @Json(name = "level")
  private AlertSeverity level = null;

  @Json(name = "message")
  private String message = null;

  @Json(name = "title")
  private String title = null;

  /**
   * Stored as plain text with no parsing; null when the key is absent.
   */
  @Json(name = "url")
  private String url = null;


  /**
   * Get level
   *
   * @return level
   **/

  public AlertSeverity getLevel() {
    return level;
  }


  /**
   * Set level
   *
   * @param level
   **/
  public void setLevel(AlertSeverity level) {
    this.level = level;
  }


  /**
   * Get message
   *
   * @return message
   **/

  public String getMessage() {
    return message;
  }


  /**
   * Set message
   *
   * @param message
   **/
  public void setMessage(String message) {
    this.message = message;
  }


  /**
   * Get title
   *
   * @return title
   **/

  public String getTitle() {
    return title;
  }


  /**
   * Set title
   *
   * @param title
   **/
  public void setTitle(String title) {
    this.title = title;
  }


  /**
   * Get url
   *
   * @return url
   **/

  public String getUrl() {
    return url;
  }


  /**
   * Set url
   *
   * @param url
   **/
  public void setUrl(String url) {
    this.url = url;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || UserMessage.class != o.getClass()) {
      return false;
    }
    UserMessage userMessage = (UserMessage) o;
    // level is compared through its own equals, then the three strings by content; two messages
    // with every field null are equal.
    return Objects.equals(level, userMessage.level) &&
        Objects.equals(message, userMessage.message) &&
        Objects.equals(title, userMessage.title) &&
        Objects.equals(url, userMessage.url);
  }

  @Override
  public int hashCode() {
    int result = 17;
    // With only title set to "A" the result goes 17, 527, 16337, then 31 * 16337 + 65 = 506512,
    // then 31 * 506512 = 15701872 for the null url.
    result = 31 * result + Objects.hashCode(level);
    result = 31 * result + Objects.hashCode(message);
    result = 31 * result + Objects.hashCode(title);
    result = 31 * result + Objects.hashCode(url);
    return result;
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class UserMessage {\n");

    sb.append("  level: ").append(level).append("\n");
    sb.append("  message: ").append(message).append("\n");
    sb.append("  title: ").append(title).append("\n");
    sb.append("  url: ").append(url).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
