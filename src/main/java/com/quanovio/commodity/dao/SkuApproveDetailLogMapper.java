/*
 * Batch lookup in SKU approve detail logs, giving Long values for the given SKU ids.
 */
package com.quanovio.commodity.dao;

import java.util.List;

public interface SkuApproveDetailLogMapper {
    List<Long> selectSkuApproveDetailLogBatBySkuId(List<Long> skuIds);
}
