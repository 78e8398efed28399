/*
 * Builds the shared request envelope: an os tag, a code, and params, a JSON string holding
 * location, device id, network type and push alias read from app-wide state. The constructor seeds
 * params with just these keys, and setParams merges caller data with them.
 */
package com.syrizo.kkshop.model.param;

import android.text.TextUtils;

import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.AppUtils2;

import java.io.Serializable;

import org.json.JSONObject;

public class BaseVo implements Serializable {
    public String os="Android";
    public String code;
    private Object params;

    public BaseVo(){
        try {

            JSONObject jo = new JSONObject();
            jo.put("longitude", AppConfig.defaultLatitude);
            jo.put("latitude", AppConfig.defaultLongitude);
            jo.put("device_id", AppUtils2.getDeviceId2(KKshopApplication.getAppInstance(), ""));
            jo.put("network", AppConfig.networkType);
            jo.put("token", KKshopApplication.getInstance().getPushAlias());
            // If any step above throws, this line is skipped and params stays null.
            params = jo.toString();

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public Object getParams() {
        return params;
    }
    /**
     * A caller JSON key with the same name as one of the five context keys is overwritten by put.
     * Null or empty input starts from an empty object, and on any exception the argument is kept
     * unchanged, for example a string that is not JSON.
     */
    public void setParams(Object params) {
        try{
            JSONObject jo;
            if(params!=null&&!TextUtils.isEmpty(params.toString())) {
                jo = new JSONObject(params.toString());
            }else{
                jo = new JSONObject();
            }
            jo.put("longitude",AppConfig.defaultLatitude);
            jo.put("latitude", AppConfig.defaultLongitude);
            jo.put("device_id", AppUtils2.getDeviceId2(KKshopApplication.getAppInstance(),""));
            jo.put("network", AppConfig.networkType);
            jo.put("token", KKshopApplication.getInstance().getPushAlias());
            this.params = jo.toString();
        }catch (Exception e){
            e.printStackTrace();
            this.params=params;
        }
    }
}
