/* Stand-in for the WeChat Pay SDK's pay request (loosely its PayReq): here it carries the order itself, since the
 * WeChat Pay service that would turn an order into a prepay id can't be had. */
package com.tencent.mm.opensdk.modelpay;

public class PayReq {
    public String outTradeNo;
    /** In fen. */
    public long totalFee;
    /** Handed back unchanged in the answer. */
    public String extData;
}
