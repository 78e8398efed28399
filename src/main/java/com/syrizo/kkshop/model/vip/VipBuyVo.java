/*
 * Builds the VIP purchase screen's data from a server response: the JSON constructor reads the
 * object under "data" into the wallet balance, the password flag, the expiry time, a list of
 * payment options and a list of duration and price entries held in the inner VipTimeVo. All
 * parsing runs inside one try block. An exception stops parsing where it occurs, so fields not yet
 * reached keep their defaults.
 */
package com.syrizo.kkshop.model.vip;

import com.syrizo.kkshop.model.user.PaymentsVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VipBuyVo {

    private String amount;//钱包金额
    private String ispassword;//是否设置密码
    private long time;//过期时间
    private List<VipTimeVo> timeVoList;//vip时间配置
    private List<PaymentsVo> paymentsVoList;//支付类型

    public VipBuyVo(){}

    public VipBuyVo(JSONObject json){
        try {
            JSONObject dataJson=json.optJSONObject("data");
            // The payment list is created only when "allow_payments" is a JSON array, so
            // getPaymentsVoList returns null, not an empty list, when that key is missing.
            if(dataJson!=null && dataJson.optJSONArray("allow_payments")!=null){
                JSONArray jsonArray2=dataJson.optJSONArray("allow_payments");
                paymentsVoList=new ArrayList<>();
                for(int i=0;i<jsonArray2.length();i++){
                    paymentsVoList.add(new PaymentsVo(jsonArray2.optJSONObject(i)));
                }
            }
            // Presence is tested with has(), so an empty "cardinfo" array still yields an empty
            // list.
            if(dataJson!=null && dataJson.has("cardinfo")){
                JSONArray jsonArray=dataJson.optJSONArray("cardinfo");
                timeVoList=new ArrayList<>();
                for(int i=0;i<jsonArray.length();i++){
                    JSONObject object=jsonArray.optJSONObject(i);
                    VipTimeVo vipTimeVo=new VipTimeVo();
                    // The entry's "year" becomes time: {"year":2,"price":"99"} gives time 2 and
                    // price "99", while a missing year gives 0 and a missing price gives "".
                    vipTimeVo.time=object.optInt("year");
                    vipTimeVo.price=object.optString("price");
                    timeVoList.add(vipTimeVo);
                }
            }
            time=dataJson.optLong("expire_time");
            JSONObject object=dataJson.optJSONObject("wallet");
            amount=object.optString("amount");
            ispassword=object.optString("is_password");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * It is a non-static inner class, so each instance is bound to the VipBuyVo that creates it;
     * that constructor writes its private fields directly, since it has no setters.
     */
    public class VipTimeVo{
        private int time;
        private String price;
        public int getTime() {
            return time;
        }

        public String getPrice() {
            return price;
        }

    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getIspassword() {
        return ispassword;
    }

    public void setIspassword(String ispassword) {
        this.ispassword = ispassword;
    }

    public List<PaymentsVo> getPaymentsVoList() {
        return paymentsVoList;
    }
    public List<VipTimeVo> getTimeVoList() {
        return timeVoList;
    }
}
