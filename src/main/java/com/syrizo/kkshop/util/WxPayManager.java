package com.syrizo.kkshop.util;

import android.content.Context;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.model.CommonVo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.WXPayApi;

import de.greenrobot.event.EventBus;

/**
 * Pays an order with WeChat Pay. The answer goes out on EventBus as the pay screens expect it: a
 * CommonVo with status 1 (paid) or 0 (not paid), and on success also "vip_pay_success" for a VIP
 * card or "coffee_pay_success" for a drinks order, told apart by the order's description.
 */
public class WxPayManager implements WXPayApi.EventHandler {

    private final Context context;
    private String body;

    public WxPayManager(Context context) {
        this.context = context;
    }

    /**
     * totalFee is in fen; body is the order's description (R.string.app_pay_...).
     */
    public void pay(long totalFee, String orderNo, String body) {
        payWithAttach(totalFee, orderNo, body, null);
    }

    /**
     * As pay, with attach (e.g. the store's name) sent along and handed back unchanged.
     */
    public void payWithAttach(long totalFee, String orderNo, String body, String attach) {
        this.body = body;
        PayReq req = new PayReq();
        req.outTradeNo = orderNo;
        req.totalFee = totalFee;
        req.extData = attach;
        if (!new WXPayApi(context).sendReq(req, this)) {
            PayResp resp = new PayResp();
            resp.errCode = PayResp.ERR_COMM;
            onResp(resp);
        }
    }

    @Override
    public void onResp(PayResp resp) {
        CommonVo vo = new CommonVo();
        if (resp.errCode == PayResp.ERR_OK) {
            vo.setStatus(1);
            vo.setMessage("支付成功");
        } else if (resp.errCode == PayResp.ERR_USER_CANCEL) {
            vo.setMessage("支付已取消");
        } else {
            vo.setMessage("支付失败");
            ToastUtil.show(context, "支付失败");
        }
        EventBus.getDefault().post(vo);
        if (vo.getStatus() == 1) {
            if (context.getString(R.string.app_pay_vip).equals(body)) {
                EventBus.getDefault().post("vip_pay_success");
            } else if (context.getString(R.string.app_pay_coffee).equals(body)) {
                EventBus.getDefault().post("coffee_pay_success");
            }
        }
    }
}
