/*
 * Serializable holder for a user id and name; both fields start as empty strings, not null.
 */
package com.syrizo.kkshop.entity;

import cn.jiajixin.nuwa.Hack;

import java.io.Serializable;

public class UserInfo implements Serializable {

	private static final long serialVersionUID = -6502330592599872593L;
	private String userId = "";
    private String userName = "";

    {
        Hack.class.getClass();
    }

}
