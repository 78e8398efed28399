/*
 * Validates an ID string in order: length 18, the first 17 characters digits, the last character
 * matching their weighted checksum, then the first two digits a listed province code and digits 7
 * to 14 a real date not after now.
 */
package com.syrizo.kkshop.util;

import java.util.Calendar;

/**
 * Checks a mainland China resident ID number (GB 11643): 18 characters, a known province code,
 * a real birth date not in the future, and the ISO 7064 MOD 11-2 check character (0-9 or X).
 */
public class IdCardValidator {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CHARS = "10X98765432";
    private static final int[] PROVINCES = {11, 12, 13, 14, 15, 21, 22, 23, 31, 32, 33, 34, 35, 36, 37,
            41, 42, 43, 44, 45, 46, 50, 51, 52, 53, 54, 61, 62, 63, 64, 65, 71, 81, 82, 91};

    public boolean isValid(String idCard) {
        if (idCard == null || idCard.length() != 18) {
            return false;
        }
        // Uppercasing lets a lowercase x match the check character 'X'.
        String number = idCard.toUpperCase();
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            char c = number.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
            // Each digit is multiplied by the weight at its position; a 3 in position 1 adds 27.
            sum += (c - '0') * WEIGHTS[i];
        }
        // sum % 11 indexes the expected character: remainder 0 needs '1', remainder 2 needs 'X'.
        if (number.charAt(17) != CHECK_CHARS.charAt(sum % 11)) {
            return false;
        }
        // Runs only after the 17-digit loop, so every substring parsed here is digits and parseInt
        // can't throw.
        return isProvince(Integer.parseInt(number.substring(0, 2)))
                && isBirthDate(Integer.parseInt(number.substring(6, 10)),
                Integer.parseInt(number.substring(10, 12)), Integer.parseInt(number.substring(12, 14)));
    }

    private boolean isProvince(int code) {
        for (int province : PROVINCES) {
            if (province == code) {
                return true;
            }
        }
        return false;
    }

    private boolean isBirthDate(int year, int month, int day) {
        if (year < 1800 || month < 1 || month > 12 || day < 1) {
            return false;
        }
        Calendar birth = Calendar.getInstance();
        birth.clear();
        // Starting on day 1 lets getActualMaximum give the month's real length, e.g. 29 for
        // February 2000 and 28 for February 1900, so February 30 fails.
        birth.set(year, month - 1, 1);
        if (day > birth.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return false;
        }
        birth.set(Calendar.DAY_OF_MONTH, day);
        // birth is midnight of that day, so today's date passes and tomorrow's fails.
        return !birth.after(Calendar.getInstance());
    }
}
