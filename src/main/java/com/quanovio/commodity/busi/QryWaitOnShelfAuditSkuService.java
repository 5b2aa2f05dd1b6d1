/*
 * Declares the paged query of SKUs waiting for on-shelf audit: filter and paging input in, one
 * page of result rows out.
 */
package com.quanovio.commodity.busi;

import com.cgd.common.bo.RspPageBO;
import com.quanovio.commodity.busi.bo.QryWaitOnShelfAuditSkuReqBO;
import com.quanovio.commodity.busi.bo.QryWaitOnShelfAuditSkuRspBO;

/** 查询待上架审核商品业务服务 */
public interface QryWaitOnShelfAuditSkuService {
    RspPageBO<QryWaitOnShelfAuditSkuRspBO> qryWaitOnShelfAuditSku(QryWaitOnShelfAuditSkuReqBO qryWaitOnShelfSkuReqBO);
}
