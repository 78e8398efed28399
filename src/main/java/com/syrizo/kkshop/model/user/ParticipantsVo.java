package com.syrizo.kkshop.model.user;

/**
 * A group buy participant. GroupBuyVo holds the same participants as AuthorVo, so this is that
 * class under the name the goods detail and the group order use.
 */
public class ParticipantsVo extends AuthorVo {
}
