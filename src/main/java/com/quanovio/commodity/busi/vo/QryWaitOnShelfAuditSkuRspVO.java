/*
 * Row shape that SkuMapper.qryWaitOnShelfSkuBySkuId fills. Prices are whole Long amounts and
 * commodityTypeId is included, unlike QryWaitOnShelfAuditSkuRspBO, which has BigDecimal prices and
 * catalog names.
 */
package com.quanovio.commodity.busi.vo;

import java.util.Date;

import lombok.Data;

/** 待上架审核商品查询结果，价格单位为分 */
@Data
public class QryWaitOnShelfAuditSkuRspVO {
    private Long skuId;
    private String skuName;
    private String extSkuId;
    private Integer skuLocation;
    private String brandName;
    private Long supplierId;
    private String supplierName;
    private Date publishTime;
    private String taskId;
    private Long agreementPrice;
    private Long marketPrice;
    private Long commodityTypeId;
}
