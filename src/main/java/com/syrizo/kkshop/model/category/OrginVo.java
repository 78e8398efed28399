package com.syrizo.kkshop.model.category;

import com.syrizo.kkshop.model.overseas.CountryIndexVo;

import java.io.Serializable;

/**
 * A country of origin offered as a filter of a goods list: a CountryIndexVo with its id and name.
 */
public class OrginVo extends CountryIndexVo implements Serializable {
}
