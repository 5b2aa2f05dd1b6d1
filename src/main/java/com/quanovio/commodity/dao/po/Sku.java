/*
 * SKU row with its supplier id and the task id it carries.
 */
package com.quanovio.commodity.dao.po;

import lombok.Data;

/** 商品SKU */
@Data
public class Sku {
    private Long skuId;
    private Long supplierId;
    private String taskId;
}
