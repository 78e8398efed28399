package com.syrizo.kkshop.model.category;

import com.syrizo.kkshop.model.user.AuthorVo;

/**
 * A user who liked the goods, shown by avatar on its detail page: an AuthorVo with id and avatar.
 */
public class LikeVo extends AuthorVo {
}
