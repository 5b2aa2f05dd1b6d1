/*
 * Fetches catalog name rows, as column maps, for many commodity types at once.
 */
package com.quanovio.commodity.dao;

import java.util.List;
import java.util.Map;

public interface CommodityGuideCatalogMapper {
    List<Map<String, Object>> selectCatalogNameBatByTypeId(List<Long> commodityTypeIds);
}
