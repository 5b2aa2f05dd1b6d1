/*
 * Looks up the commodity types linked to one guide catalog id.
 */
package com.quanovio.commodity.dao;

import java.util.List;

import com.quanovio.commodity.dao.po.CatalogCommodityType;

public interface CatalogCommodityTypeMapper {
    List<CatalogCommodityType> selectByCatalogId(String guideCatalogId);
}
