/*
 * On-shelf log row reduced to the SKU and supplier it names.
 */
package com.quanovio.commodity.dao.po;

import lombok.Data;

/** 商品上架日志 */
@Data
public class SkuOnShelveLog {
    private Long skuId;
    private Long supplierId;
}
