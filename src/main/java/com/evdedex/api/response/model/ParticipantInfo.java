/*
 * Holds a participant's profile and private contact data and converts it to and from JSON. The
 * JSON constructor treats every profile field as mandatory and then reads the optional
 * privateData. toJson writes the same keys back through the getters, including the shortened
 * "backgndImgUri". Contact details live in a nested ContactData, which setMail and setMobileNum
 * write through. The type, join time, update time and alias are set only through their setters.
 */
package com.evdedex.api.response.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A model for the participant info used by a user.
 */
public class ParticipantInfo {

    /**
     * Starts with empty contact data so that toJson and the mail and mobile setters have an object
     * to work on.
     */
    public ParticipantInfo(String firstName, String lastName, ParticipantType type) {
        this.setFirstName(firstName);
        this.setLastName(lastName);
        this.setType(type);
        this.setPrivateData(new ContactData("", ""));
    }

    private String role;

    private ContactData privateData;

    private String lastName;

    private String firstName;

    private String userId;

    private String avatarUrl;

    private ParticipantType type;

    private long joinedAt;

    private long updatedAt;

    private String alias;

    private String backgroundImageUri;

    private String description;

    public void setRole(String role) {
        this.role = role;
    }

    public void setType(ParticipantType type) {
        this.type = type;
    }

    /**
     * org.json drops a key whose value is null, so unset profile fields, such as a missing userId,
     * are left out rather than written as JSON null.
     */
    public void toJson(JSONObject jsonObject) throws JSONException {
        jsonObject.put("firstName", getFirstName());
        jsonObject.put("lastName", getLastName());
        jsonObject.put("userId", getUserId());
        jsonObject.put("avatarUrl", getAvatarUrl());
        jsonObject.put("role", getRole());
        jsonObject.put("backgndImgUri", getBackgroundImageUri());
        jsonObject.put("description", getDescription());
        JSONObject privateDataJson = new JSONObject();
        privateData.toJson(privateDataJson);
        jsonObject.put("privateData", privateDataJson);
    }


    public ContactData getPrivateData() {
        return privateData;
    }

    public void setPrivateData(ContactData privateData) {
        this.privateData = privateData;
    }

    /**
     * The constructor takes the mobile number before the mail address, the reverse of the field
     * order.
     */
    public static class ContactData {
        public String mail;
        public String mobileNum;

        public ContactData(String mobileNum, String mail) {
            this.mobileNum = mobileNum;
            this.mail = mail;
        }

        public void toJson(JSONObject jsonObject) throws JSONException {
            // empty values are sent as JSON null
            jsonObject.put("mobileNum", TextUtils.isEmpty(mobileNum) ? JSONObject.NULL : mobileNum);
            jsonObject.put("mail", TextUtils.isEmpty(mail) ? JSONObject.NULL : mail);
            // pushNotificationData is always written as JSON null.
            jsonObject.put("pushNotificationData", JSONObject.NULL);
        }

        /**
         * Both keys are mandatory; getString throws JSONException when either one is missing.
         */
        public ContactData(JSONObject jObject) throws JSONException {
            mobileNum = jObject.getString("mobileNum");
            mail = jObject.getString("mail");
        }
    }


    public ParticipantType getType() {
        return type;
    }

    /**
     * Participant role.
     * <p>
     * CONSUMER   - This participant's role is user.
     * AGENT      - This participant's role is agent.
     * CONTROLLER - This participant's role is controller.
     */
    public enum ParticipantType {
        /**
         * Participant role specifies a role of the participant (consumer).
         */
        CONSUMER,
        /**
         * Participant role specifies a role of the participant (agent).
         */
        AGENT,

        /**
         * Participant role specifies a role of the participant (controller) in a cobrowse conversation.
         */
        CONTROLLER;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBackgroundImageUri() {
        return backgroundImageUri;
    }

    public String getDescription() {
        return description;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * Joins the names with one space and no null check, so a missing last name gives text like "Jo
     * null".
     */
    public String getFullName() {
        return getFirstName() + " " + getLastName();
    }


    public String getLastName() {
        return lastName;
    }

    public long getJoinedAt() {
        return joinedAt;
    }

    public String getAlias() {
        return alias;
    }

    public String getUserId() {
        return userId;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public String getRole() {
        return role;
    }


    public void setAvatarUrl(String avatarUrl) {
        // Empty text and the word "null" in any case count as no value and are stored as an empty
        // string, so "NULL" becomes "" while any other text is kept.
        this.avatarUrl = TextUtils.isEmpty(avatarUrl) || avatarUrl.equalsIgnoreCase("null") ? "" : avatarUrl;
    }

    public void setBackgroundImageUri(String backgroundImageUri) {
        this.backgroundImageUri = TextUtils.isEmpty(backgroundImageUri) || backgroundImageUri.equalsIgnoreCase("null") ? "" : backgroundImageUri;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Writes into the ContactData object rather than a field of this class.
     */
    public void setMail(String mail) {
        privateData.mail = mail;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setJoinedAt(long joinedAt) {
        this.joinedAt = joinedAt;
    }

    public void setMobileNum(String mobileNum) {
        privateData.mobileNum = mobileNum;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public ParticipantInfo(JSONObject jObject) throws JSONException {
        setUserId(jObject.getString("userId"));
        // getString already throws for a missing userId; this check also rejects an empty one
        // before any other field is read.
        if (TextUtils.isEmpty(userId)) {
            throw new JSONException("no originator id");
        }
        setFirstName(jObject.getString("firstName"));
        setLastName(jObject.getString("lastName"));
        setAvatarUrl(jObject.getString("avatarUrl"));
        setRole(jObject.getString("role"));
        setBackgroundImageUri(jObject.getString("backgndImgUri"));
        setDescription(jObject.getString("description"));
        // isNull is true for both a missing key and a JSON null, and in either case privateData is
        // left unassigned.
        if(!jObject.isNull("privateData")) {
            setPrivateData(new ContactData(jObject.getJSONObject("privateData")));
        }
    }
}
