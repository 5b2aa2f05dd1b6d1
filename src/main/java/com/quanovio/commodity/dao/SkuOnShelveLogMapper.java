/*
 * Finds the on-shelf log for one process instance id, limited to a supplier and an agreement.
 */
package com.quanovio.commodity.dao;

import org.apache.ibatis.annotations.Param;

import com.quanovio.commodity.dao.po.SkuOnShelveLog;

public interface SkuOnShelveLogMapper {
    SkuOnShelveLog selectByProcInstId(@Param("procInstId") String procInstId, @Param("supplierId") String supplierId,
            @Param("agreementId") Long agreementId);
}
