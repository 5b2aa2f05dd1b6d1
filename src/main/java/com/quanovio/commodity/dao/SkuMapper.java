/*
 * Reads SKUs: one by id and supplier, or one page of waiting-audit rows filtered by the request,
 * by commodity type ids and by SKU ids.
 */
package com.quanovio.commodity.dao;

import java.util.List;

import org.apache.ibatis.annotations.Param;

import com.cgd.feature.orm.mybatis.Page;
import com.quanovio.commodity.busi.bo.QryWaitOnShelfAuditSkuReqBO;
import com.quanovio.commodity.busi.vo.QryWaitOnShelfAuditSkuRspVO;
import com.quanovio.commodity.dao.po.Sku;

public interface SkuMapper {
    Sku selectBySkuIdAndSupplier(@Param("skuId") Long skuId, @Param("supplierId") Long supplierId);

    List<QryWaitOnShelfAuditSkuRspVO> qryWaitOnShelfSkuBySkuId(@Param("page") Page<QryWaitOnShelfAuditSkuRspVO> page,
            @Param("reqBO") QryWaitOnShelfAuditSkuReqBO reqBO, @Param("commodityTypeIds") List<Long> commodityTypeIds,
            @Param("skuIds") List<Long> skuIds);
}
