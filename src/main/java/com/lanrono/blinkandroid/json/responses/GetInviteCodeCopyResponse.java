/*
 * Invite data: the sender and new-user incentive amounts, the invite code, share texts for native
 * share, mail, SMS, Twitter and Facebook, and a list of Segment events.
 */
package com.lanrono.blinkandroid.json.responses;

import java.io.Serializable;
import java.util.List;

public class GetInviteCodeCopyResponse implements Serializable {

    public String sender_incentive_amount;
    public String new_user_incentive_amount;
    public String code;
    public ShareTextResponse native_share;
    public ShareTextResponse mailto;
    public ShareTextResponse sms;
    public ShareTextResponse twitter;
    public ShareTextResponse facebook;
    public List<SegmentEventResponse> segment;


}
