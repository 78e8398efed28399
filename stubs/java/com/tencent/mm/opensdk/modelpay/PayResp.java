/* Stand-in for the WeChat Pay SDK's pay answer (loosely its PayResp): errCode 0 paid, -1 failed, -2 cancelled by
 * the user. */
package com.tencent.mm.opensdk.modelpay;

public class PayResp {
    public static final int ERR_OK = 0;
    public static final int ERR_COMM = -1;
    public static final int ERR_USER_CANCEL = -2;

    public int errCode;
    public String errStr;
    public String extData;
}
