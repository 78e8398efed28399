/*
 * Reads the membership card's description texts from data.card_info: three title and content pairs
 * under "introduction", and an activation success message directly under card_info. Each level is
 * looked up from the one before it inside a single try block, so the reads depend on this order. A
 * missing level stops parsing at that point; the exception is printed and later fields are left
 * null.
 */
package com.syrizo.kkshop.model.vip;

import org.json.JSONObject;

public class VipDiscriptonVo {

    private String cardIntroductionTitle;
    private String cardIntroductionContent;

    private String cardOnlyTitle;
    private String cardOnlyContent;

    private String cardPayTitle;
    private String cardPayContent;

    /**
     * Taken from card_info itself, not from its "introduction" object.
     */
    private String activeSuccessMsg;

    public VipDiscriptonVo(){}

    public VipDiscriptonVo(JSONObject jsonObject){
        try {
            JSONObject dataObject=jsonObject.optJSONObject("data");
            JSONObject cardInfoObject=dataObject.optJSONObject("card_info");

            // Each of the three section objects under introduction supplies a "title" and a
            // "content" string.
            JSONObject introduceObject=cardInfoObject.optJSONObject("introduction");

            JSONObject whatIsItObject=introduceObject.optJSONObject("what_is_it");
            cardIntroductionContent=whatIsItObject.optString("content");
            cardIntroductionTitle=whatIsItObject.optString("title");

            // "what_services_offer" fills the cardOnly pair and "how_to_charge" below fills the
            // cardPay pair.
            JSONObject whatOnlyObject=introduceObject.optJSONObject("what_services_offer");
            cardOnlyContent=whatOnlyObject.optString("content");
            cardOnlyTitle=whatOnlyObject.optString("title");

            JSONObject chargeObject=introduceObject.optJSONObject("how_to_charge");
            cardPayContent=chargeObject.optString("content");
            cardPayTitle=chargeObject.optString("title");

            // This is read last, so if "how_to_charge" is missing the catch is reached first and
            // this message stays null along with the cardPay fields, even when card_info contains
            // it.
            activeSuccessMsg=cardInfoObject.optString("activate_success_msg");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public String getCardIntroductionTitle() {
        return cardIntroductionTitle;
    }

    public void setCardIntroductionTitle(String cardIntroductionTitle) {
        this.cardIntroductionTitle = cardIntroductionTitle;
    }

    public String getCardIntroductionContent() {
        return cardIntroductionContent;
    }

    public void setCardIntroductionContent(String cardIntroductionContent) {
        this.cardIntroductionContent = cardIntroductionContent;
    }

    public String getCardOnlyTitle() {
        return cardOnlyTitle;
    }

    public void setCardOnlyTitle(String cardOnlyTitle) {
        this.cardOnlyTitle = cardOnlyTitle;
    }

    public String getCardOnlyContent() {
        return cardOnlyContent;
    }

    public void setCardOnlyContent(String cardOnlyContent) {
        this.cardOnlyContent = cardOnlyContent;
    }

    public String getCardPayTitle() {
        return cardPayTitle;
    }

    public void setCardPayTitle(String cardPayTitle) {
        this.cardPayTitle = cardPayTitle;
    }

    public String getCardPayContent() {
        return cardPayContent;
    }

    public void setCardPayContent(String cardPayContent) {
        this.cardPayContent = cardPayContent;
    }

    public String getActiveSuccessMsg() {
        return activeSuccessMsg;
    }

    public void setActiveSuccessMsg(String activeSuccessMsg) {
        this.activeSuccessMsg = activeSuccessMsg;
    }
}
