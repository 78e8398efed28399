/*
 * Turns a message-list JSON response into one flat list of MessageVoV2 entries. The one-argument
 * constructor reads a plain page of total and list. The two-argument one first adds up to three
 * fixed entries (promotions, order, coupon, tagged 2, 3 and 4 in that order) and then appends the
 * notices. fixedListTotak counts those fixed entries, which is also the index of the first notice.
 */
package com.syrizo.kkshop.model.Message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageListVo {
    private boolean isMeiqiaEnable;
    private List<MessageVoV2> messageList;
    private int noticeListTotal;
    private int fixedListTotak;

    public MessageListVo(JSONObject json) {
        messageList = new ArrayList<>();
        fixedListTotak = 0;

        // A null response leaves an empty list and zero totals.
        if (json == null)
            return;
        else {
            // noticeListTotal is taken from the total key, not counted from the entries parsed.
            noticeListTotal = json.optInt("total");
            JSONArray list = json.optJSONArray("list");
            int length = list.length();
            for (int i = 0; i < length; i++) {
                messageList.add(new MessageVoV2(list.optJSONObject(i)));
            }
        }
    }

    public MessageListVo(JSONObject json, boolean isEnable) {
        // isEnable is stored as given and is only read back by isMeiqiaEnable.
        this.isMeiqiaEnable = isEnable;
        messageList = new ArrayList<>();
        fixedListTotak = 0;

        if (json == null)
            return;
        else {

            // Example: with promotions and coupon present and order missing, the list is
            // [promotions(2), coupon(4), notices...] and fixedListTotak is 2. A key holding null
            // or a non-object is skipped, since optJSONObject returns null for it.
            if (json.has("promotions") && json.optJSONObject("promotions") != null) {
                fixedListTotak += 1;
                messageList.add(new MessageVoV2(json.optJSONObject("promotions"), 2));
            }
            if (json.has("order") && json.optJSONObject("order") != null) {
                fixedListTotak += 1;
                messageList.add(new MessageVoV2(json.optJSONObject("order"), 3));
            }
            if (json.has("coupon") && json.optJSONObject("coupon") != null) {
                fixedListTotak += 1;
                messageList.add(new MessageVoV2(json.optJSONObject("coupon"), 4));
            }

            // When the key holds an object, that object is expected to hold a "list" array.
            if (json.has("notice_list") && json.optJSONObject("notice_list") != null) {
                JSONObject noticeList = json.optJSONObject("notice_list");
                noticeListTotal = noticeList.optInt("total");
                JSONArray list = noticeList.optJSONArray("list");
                int length = list.length();
                for (int i = 0; i < length; i++) {
                    messageList.add(new MessageVoV2(list.optJSONObject(i)));
                }
            }
        }
    }

    public List<MessageVoV2> getMessageList() {
        return messageList;
    }

    public int getNoticeListTotal() {
        return noticeListTotal;
    }

    public int getFixedListTotak() {
        return fixedListTotak;
    }

    public boolean isMeiqiaEnable() {
        return isMeiqiaEnable;
    }
}
