package com.syrizo.kkshop.model.category;

import java.io.Serializable;

/**
 * A brand offered as a filter of a goods list: a BrandVo with its id, name and logo.
 */
public class BrandsVo extends BrandVo implements Serializable {
}
