/*
 * One result row as callers receive it. It has the SKU fields of QryWaitOnShelfAuditSkuRspVO, but
 * prices are BigDecimal and there is no commodityTypeId, and it adds a discount rate text, three
 * catalog level names and an isReject flag.
 */
package com.quanovio.commodity.busi.bo;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/** 查询待上架审核商品出参 */
@Data
public class QryWaitOnShelfAuditSkuRspBO {
    private Long skuId;
    private String skuName;
    private String extSkuId;
    private Integer skuLocation;
    private String brandName;
    private Long supplierId;
    private String supplierName;
    private Date publishTime;
    private String taskId;
    private BigDecimal agreementPrice;
    private BigDecimal marketPrice;
    private String discountRate;
    private String firstCatalogName;
    private String secondCatalogName;
    private String thirdCatalogName;
    private Integer isReject;
}
