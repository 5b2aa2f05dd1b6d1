/*
 * Row holding only the commodity type id linked to a guide catalog.
 */
package com.quanovio.commodity.dao.po;

import lombok.Data;

/** 指导目录与商品类型关联 */
@Data
public class CatalogCommodityType {
    private Long commodityTypeId;
}
