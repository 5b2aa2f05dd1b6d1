/*
 * Filter and paging input for the waiting-audit query. Lombok generates the accessors, and paging
 * defaults to page 1 with 10 rows.
 */
package com.quanovio.commodity.busi.bo;

import lombok.Data;

/** 查询待上架审核商品入参 */
@Data
public class QryWaitOnShelfAuditSkuReqBO {
    private String supplierId;
    private String guideCatalogId;
    private Long agreementId;
    private Long userId;
    private String skuName;
    private String brandName;
    private int pageNo = 1;
    private int pageSize = 10;
}
