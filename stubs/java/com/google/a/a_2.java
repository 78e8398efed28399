/* Stand-in for ZXing's BarcodeFormat under its ProGuard name (a); the app only names the type. */
package com.google.a;

public class a_2 {
}
