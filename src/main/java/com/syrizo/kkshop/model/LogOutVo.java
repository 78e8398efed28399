/*
 * Serializable type with no fields or behaviour beyond its no-arg constructor.
 */
package com.syrizo.kkshop.model;

import java.io.Serializable;

public class LogOutVo implements Serializable{
    public LogOutVo() {
    }
}
