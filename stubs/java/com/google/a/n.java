/* Stand-in for ZXing's Result under its ProGuard name (n): wraps a com.google.zxing.Result of the real ZXing core;
 * a() is its text. */
package com.google.a;

import com.google.zxing.Result;

public class n {
    private final Result result;

    public n(Result result) {
        this.result = result;
    }

    public String a() {
        return result.getText();
    }
}
