/*
 * Lists the SKUs waiting for on-shelf approval by the requesting user. It first fetches that
 * user's pending workflow tasks and follows each task's process instance to an on-shelf log and
 * then to its SKU. It then runs one paged query limited to those SKU ids and, when given, to the
 * guide catalog's commodity types. The rows are converted into response objects that carry catalog
 * names, a reject flag and a discount rate. The SKUs collected from the workflow walk hold each
 * task id until it is copied onto the matching query row. Every mapper and the workflow service
 * come in through setters and must be set before the query runs.
 */
package com.quanovio.commodity.busi.impl;

import com.cgd.common.bo.RspPageBO;
import com.cgd.common.exception.BusinessException;
import com.cgd.common.util.MoneyUtil;
import com.cgd.feature.orm.mybatis.Page;
import com.cgd.workflow.task.busin.service.QryTodoTaskProcInstMapBusiService;
import com.cgd.workflow.task.busin.service.bo.QueryTodoTaskProcInstMapReqBO;
import com.cgd.workflow.task.busin.service.bo.QueryTodoTaskProcInstMapRspBO;
import com.cgd.workflow.task.busin.service.bo.TaskRspBO;
import com.quanovio.commodity.busi.QryWaitOnShelfAuditSkuService;
import com.quanovio.commodity.busi.bo.QryWaitOnShelfAuditSkuReqBO;
import com.quanovio.commodity.busi.bo.QryWaitOnShelfAuditSkuRspBO;
import com.quanovio.commodity.busi.vo.QryWaitOnShelfAuditSkuRspVO;
import com.quanovio.commodity.dao.CatalogCommodityTypeMapper;
import com.quanovio.commodity.dao.CommodityGuideCatalogMapper;
import com.quanovio.commodity.dao.SkuApproveDetailLogMapper;
import com.quanovio.commodity.dao.SkuMapper;
import com.quanovio.commodity.dao.SkuOnShelveLogMapper;
import com.quanovio.commodity.dao.po.CatalogCommodityType;
import com.quanovio.commodity.dao.po.Sku;
import com.quanovio.commodity.dao.po.SkuOnShelveLog;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

public class QryWaitOnShelfAuditSkuServiceImpl implements QryWaitOnShelfAuditSkuService {
    private static final Logger logger = LoggerFactory
            .getLogger(QryWaitOnShelfAuditSkuServiceImpl.class);
    /**
     * Read once when the instance is created, so changing the logger level at run time does not
     * switch the debug output on or off for this object.
     */
    private final boolean isDebugEnabled = logger.isDebugEnabled();

    private SkuMapper skuMapper;
    private CommodityGuideCatalogMapper commodityGuideCatalogMapper;
    private CatalogCommodityTypeMapper catalogCommodityTypeMapper;
    private SkuApproveDetailLogMapper skuApproveDetailLogMapper;
    private QryTodoTaskProcInstMapBusiService qryTodoTaskProcInstMapBusiService;
	private SkuOnShelveLogMapper skuOnShelveLogMapper;



	/**
	 * Any exception inside the try block, including the BusinessException raised by the workflow
	 * call, is logged and thrown again as RSP_CODE_BUSI_SERVICE_ERROR, so callers see a single
	 * error code for every failure after validation.
	 */
	@Override
	public RspPageBO<QryWaitOnShelfAuditSkuRspBO> qryWaitOnShelfAuditSku(
			QryWaitOnShelfAuditSkuReqBO qryWaitOnShelfSkuReqBO) {

        if (isDebugEnabled) {
            logger.debug("查询待上架商品业务服务入参：" + qryWaitOnShelfSkuReqBO.toString());
        }

        // Only a null supplier is rejected here; the value "-1" passes this check and is handled
        // below as a request for an empty result.
        if (null == qryWaitOnShelfSkuReqBO.getSupplierId()) {
            throw new BusinessException("RSP_CODE_PARA_NOT_NULL", "查询待上架商品业务服务供应商[supplierId]不能为空");
        }

        /*剔除空格*/
        if(!StringUtils.isEmpty(qryWaitOnShelfSkuReqBO.getBrandName())){
            // replaceAll removes every space, not only leading and trailing ones, so "Ab c"
            // becomes "Abc". The request object itself is changed, so the caller and the mapper
            // query below both see the stripped value.
            qryWaitOnShelfSkuReqBO.setBrandName(qryWaitOnShelfSkuReqBO.getBrandName().replaceAll(" ", ""));
        }
        if(!StringUtils.isEmpty(qryWaitOnShelfSkuReqBO.getSkuName())){
            qryWaitOnShelfSkuReqBO.setSkuName(qryWaitOnShelfSkuReqBO.getSkuName().replaceAll(" ", ""));
        }

        try {
        	// A supplier or guide catalog of "-1" short-circuits to a page with zero totals and
        	// page number 0, and no rows are ever set, without calling the workflow or any mapper.
        	if("-1".equals(qryWaitOnShelfSkuReqBO.getSupplierId()) || "-1".equals(qryWaitOnShelfSkuReqBO.getGuideCatalogId())){
        		RspPageBO<QryWaitOnShelfAuditSkuRspBO> rspPageBO = new RspPageBO<>();
        		rspPageBO.setRecordsTotal(0);
        		rspPageBO.setTotal(0);
        		rspPageBO.setPageNo(0);
        		return rspPageBO;
        	}else{
        		// Business type "14" is passed to the workflow service as is; only tasks of that
        		// type for the given user come back, keyed by a string in the returned map.
        		QueryTodoTaskProcInstMapReqBO queryTodoTaskProcInstMapReqBO = new QueryTodoTaskProcInstMapReqBO();
    			queryTodoTaskProcInstMapReqBO.setUserId(qryWaitOnShelfSkuReqBO.getUserId());
    			queryTodoTaskProcInstMapReqBO.setBusinessType("14");

    			System.out.println("工作流入参：=========>"+queryTodoTaskProcInstMapReqBO.getUserId()+"====="+("14"));
    			QueryTodoTaskProcInstMapRspBO queryTodoTaskProcInst = queryTodoTaskProcInst(queryTodoTaskProcInstMapReqBO);
    			
    			if(queryTodoTaskProcInst != null && queryTodoTaskProcInst.getProcinstTaskMap() != null){
    				System.out.println("=====queryTodoTaskProcInst======>>>>>>>>>>>>>>"+queryTodoTaskProcInst.getProcinstTaskMap());
        			System.out.println("=====queryTodoTaskProcInst========>>>>>>>>>>>"+queryTodoTaskProcInst.getProcinstTaskMap().size());
        			System.out.println("=====queryTodoTaskProcInst========>>>>>>>>>>>"+queryTodoTaskProcInst.getProcinstTaskMap());
    			}else{
    				System.out.println("工作流没查到数据");
    			}
    			
        		
        		// Stays empty when no guide catalog id is given; the mapper query receives the
        		// list in either case.
        		List<Long> commodityTypeIds = new LinkedList<>();
        		if(null != qryWaitOnShelfSkuReqBO.getGuideCatalogId()){
                    List<CatalogCommodityType> catalogs = catalogCommodityTypeMapper.selectByCatalogId(qryWaitOnShelfSkuReqBO.getGuideCatalogId());
                    for (CatalogCommodityType catalogCommodityType : catalogs) {
                        commodityTypeIds.add(catalogCommodityType.getCommodityTypeId());
                    }
                }
        		
        		// The page object is passed into the mapper query, and its total count and total
        		// pages are read back later. When no SKU ids are found it is never queried, so
        		// those totals come straight from a freshly built Page.
        		Page<QryWaitOnShelfAuditSkuRspVO> page = new Page<>(qryWaitOnShelfSkuReqBO.getPageNo(), qryWaitOnShelfSkuReqBO.getPageSize());
    			List<Sku> skuList = new ArrayList<>();
    			List<Long> skuIds = new ArrayList<>();
    			
    			// Only a non-empty task map starts the walk; a null response or an empty map
    			// leaves skuIds empty, so the paged query is skipped.
    			if(queryTodoTaskProcInst != null && queryTodoTaskProcInst.getProcinstTaskMap() != null && queryTodoTaskProcInst.getProcinstTaskMap().size()>0 ){
    				Long dateStart = new Date().getTime();
        			System.out.println("=====date=====>>>>>>"+dateStart);
    				int num =0;
    				// Map iteration order decides which tasks are handled when the cap below is
    				// reached.
    				for (String key : queryTodoTaskProcInst.getProcinstTaskMap().keySet()) {
        				TaskRspBO taskRspBO = queryTodoTaskProcInst.getProcinstTaskMap().get(key);
        				System.out.println("=======taskRspBO=======>>>>>>TaskId:"+taskRspBO.getTaskId()+",ProcInstId"+taskRspBO.getProcInstId()+",TaskDefKey"+taskRspBO.getTaskDefKey());
        				String procInstId = taskRspBO.getProcInstId();
        				
        				if(procInstId != null && !"".equals(procInstId)){
        					// Each task is resolved through its process instance id to an on-shelf
        					// log row, filtered by the request's supplier and agreement. Tasks
        					// with a null or empty id, or with no matching log row, are skipped
        					// but still count toward the cap.
        					SkuOnShelveLog skuOnShelveLog = skuOnShelveLogMapper.selectByProcInstId(procInstId,qryWaitOnShelfSkuReqBO.getSupplierId(),qryWaitOnShelfSkuReqBO.getAgreementId());
            				
            				
            				if(skuOnShelveLog != null){
            					Sku sku = skuMapper.selectBySkuIdAndSupplier(skuOnShelveLog.getSkuId(),skuOnShelveLog.getSupplierId());
            					if(sku != null){
            						// The task id is held on the Sku so it can be copied onto the
            						// query rows later, since the paged query works only from SKU
            						// ids.
            						sku.setTaskId(taskRspBO.getTaskId());
            						skuList.add(sku);
                    				skuIds.add(sku.getSkuId());
                    				System.out.println("===sku=======>>>>>>>>>>>"+sku.getSkuId());
            					}
            					
            				}
        				}
        				// The counter rises before the check, so the loop breaks after the 501st
        				// task; for example, a map of 600 tasks has only 501 of them examined.
        				num+=1;
        				if(num > 500){
        					System.out.println("=======skuIds=========>>>>>>>>>>>>>"+skuIds.toString());
	        				System.out.println("=======skuIds=========>>>>>>>>>>>>>"+skuIds);
	        				logger.info("处理500条数据");
        					break;
        				}
        			}
    				Long dateEnd = new Date().getTime();
        			System.out.println("=====date=====>>>>>>"+dateEnd);
        			System.out.println(dateEnd-dateStart);
    			}
    			
        		
        		List<QryWaitOnShelfAuditSkuRspVO> qryWaitOnShelfSkuRspVOs = new ArrayList<>();
                List<QryWaitOnShelfAuditSkuRspBO> qryWaitOnShelfSkuRspBOs = new ArrayList<>();
        		// Skipping the query for an empty id list leaves the rows as an empty list and the
        		// page totals untouched.
        		if(null != skuIds && skuIds.size()>0){
        			System.out.println("=======skuIds=========>>>>>>>>>>>>>"+skuIds);
        			// The returned rows are limited to the collected SKU ids and further filtered
        			// by the request fields and commodity types; the page object receives the
        			// paging totals.
        			qryWaitOnShelfSkuRspVOs = skuMapper.qryWaitOnShelfSkuBySkuId(page, qryWaitOnShelfSkuReqBO, commodityTypeIds,skuIds);
        			
                    if(qryWaitOnShelfSkuRspVOs != null && qryWaitOnShelfSkuRspVOs.size()>0){
						for (QryWaitOnShelfAuditSkuRspVO qryWaitOnShelfSkuRspVO : qryWaitOnShelfSkuRspVOs) {
							// A row takes the task id of the Sku that matches both SKU id and
							// supplier id; if several Skus match, the last one in skuList wins,
							// and a row with no match keeps whatever task id the query gave it.
							for(Sku sku : skuList){
								if(qryWaitOnShelfSkuRspVO.getSkuId().equals(sku.getSkuId()) && qryWaitOnShelfSkuRspVO.getSupplierId().equals(sku.getSupplierId())){
									qryWaitOnShelfSkuRspVO.setTaskId(sku.getTaskId());
								}
							}
						}
					}
					
					System.out.println("====qryWaitOnShelfSkuRspVOs==========>>>>>>>>>>>>"+qryWaitOnShelfSkuRspVOs);
					System.out.println("====qryWaitOnShelfSkuRspVOs==========>>>>>>>>>>>>"+qryWaitOnShelfSkuRspVOs.toString());
                    // The conversion runs only on this branch; otherwise the response rows stay as
                    // the empty list built above.
                    qryWaitOnShelfSkuRspBOs = resolveRsp(qryWaitOnShelfSkuRspVOs);
                    System.out.println("====qryWaitOnShelfSkuRspBOs==========>>>>>>>>>>>>"+qryWaitOnShelfSkuRspBOs);
                    System.out.println("====qryWaitOnShelfSkuRspBOs==========>>>>>>>>>>>>"+qryWaitOnShelfSkuRspBOs.toString());
        		}else{
        			System.out.println("工作流没拿到taskId");
        		}
        		
        		RspPageBO<QryWaitOnShelfAuditSkuRspBO> rspPageBO = new RspPageBO<>();
                // Totals come from the paged query, while the page number echoes the request.
                rspPageBO.setRecordsTotal(page.getTotalCount());
                rspPageBO.setTotal(page.getTotalPages());
                rspPageBO.setPageNo(qryWaitOnShelfSkuReqBO.getPageNo());
                rspPageBO.setRows(qryWaitOnShelfSkuRspBOs);

                if (isDebugEnabled) {
                    logger.debug("查询待上架商品业务服务出参：" + rspPageBO.toString());
                }

                return rspPageBO;
        	}
		} catch (Exception e) {
			// Only the exception's string form is appended to the message; the stack trace is not
			// logged.
			logger.error("查询待上架商品业务服务失败" + e);
	        throw new BusinessException("RSP_CODE_BUSI_SERVICE_ERROR", "查询待上架商品业务服务失败");
		}


	}
	
	/**
	 * 转换SkuRspVO -> SkuRspBO
	 *
	 * @param qryWaitOnShelfSkuRspVOs
	 * @return
	 */
	private List<QryWaitOnShelfAuditSkuRspBO> resolveRsp(
			List<QryWaitOnShelfAuditSkuRspVO> qryWaitOnShelfSkuRspVOs)
			throws Exception {
		// An empty input returns an empty list without touching the catalog or approval mappers.
		List<QryWaitOnShelfAuditSkuRspBO> qryWaitOnShelfSkuRspBOs = new ArrayList<>();
		if (!qryWaitOnShelfSkuRspVOs.isEmpty()) {
			// 商品类型id和skuId集合
			List<Long> commodityTypeIds = new LinkedList<>();
			List<Long> skuIds = new LinkedList<>();
			// Collects every row's commodity type id and SKU id so that each lookup below is a
			// single batch call rather than one call per row.
			for (QryWaitOnShelfAuditSkuRspVO qryWaitOnShelfSkuRsp : qryWaitOnShelfSkuRspVOs) {
				commodityTypeIds.add(qryWaitOnShelfSkuRsp.getCommodityTypeId());
				skuIds.add(qryWaitOnShelfSkuRsp.getSkuId());
			}
			// 指导目录名称集合
            List<Map<String,Object>> catalogMaps = commodityGuideCatalogMapper.selectCatalogNameBatByTypeId(commodityTypeIds);
            // 有审核记录的skuId集合
			List<Long> approveDetailSkuIds = skuApproveDetailLogMapper.selectSkuApproveDetailLogBatBySkuId(skuIds);
			// The rows are processed in query order, and the output list keeps that order.
			for (QryWaitOnShelfAuditSkuRspVO qryWaitOnShelfSkuRspVO : qryWaitOnShelfSkuRspVOs) {
				QryWaitOnShelfAuditSkuRspBO qryWaitOnShelfSkuRspBO = new QryWaitOnShelfAuditSkuRspBO();
				qryWaitOnShelfSkuRspBO = getQryWaitOnShelfSkuRspBO(
						qryWaitOnShelfSkuRspBO, qryWaitOnShelfSkuRspVO);
				// 循环指导目录名称集合，获取对应sku的指导目录名称
                if(!catalogMaps.isEmpty()){
                    // Each map is matched on its "commodityTypeId" entry; if several maps match
                    // one row, the last one sets the three catalog names.
                    for (Map<String, Object> map : catalogMaps) {
                        if(map.get("commodityTypeId").equals(qryWaitOnShelfSkuRspVO.getCommodityTypeId())){
                            qryWaitOnShelfSkuRspBO.setFirstCatalogName((String)map.get("firstCatalogName"));
                            qryWaitOnShelfSkuRspBO.setSecondCatalogName((String)map.get("secondCatalogName"));
                            qryWaitOnShelfSkuRspBO.setThirdCatalogName((String)map.get("thirdCatalogName"));
                        }
                    }
                }
                // 设置驳回标志
				if(!approveDetailSkuIds.isEmpty()){
					// A SKU found in the approval log batch is marked 0, and any other SKU is
					// marked 1, including every SKU when the batch is empty.
					if(approveDetailSkuIds.contains(qryWaitOnShelfSkuRspVO.getSkuId())){
						qryWaitOnShelfSkuRspBO.setIsReject(0);
					}else{
						qryWaitOnShelfSkuRspBO.setIsReject(1);
					}
				}else{
					qryWaitOnShelfSkuRspBO.setIsReject(1);
				}
				qryWaitOnShelfSkuRspBOs.add(qryWaitOnShelfSkuRspBO);
			}
		}
		return qryWaitOnShelfSkuRspBOs;
	}


	/*
	 * 查询工作流获取的待上架审核任务列表
	 */
	private QueryTodoTaskProcInstMapRspBO queryTodoTaskProcInst(QueryTodoTaskProcInstMapReqBO queryTodoTaskProcInstMapReqBO) {
		QueryTodoTaskProcInstMapRspBO queryTodoTaskProcInstMap;
		
		try {
			// Any failure from the workflow service is logged and turned into
			// RSP_CODE_CALL_THIRD_SERVICE; a null response is passed through unchanged for the
			// caller to check.
			queryTodoTaskProcInstMap = qryTodoTaskProcInstMapBusiService.queryTodoTaskProcInstMap(queryTodoTaskProcInstMapReqBO);
		} catch (Exception e) {
			logger.error("调用工作流查询待办任务与流程实例id关联的map服务失败"+e);
            throw new BusinessException("RSP_CODE_CALL_THIRD_SERVICE", "调用工作流查询待办任务与流程实例id关联的map服务失败");
		}
		
		return queryTodoTaskProcInstMap;
	}

	
	/**
	 * 封装sku属性
	 * @param qryWaitOnShelfSkuRspBO
	 * @param qryWaitOnShelfSkuRspVO
	 * @throws Exception 
	 */
	private QryWaitOnShelfAuditSkuRspBO getQryWaitOnShelfSkuRspBO(
			QryWaitOnShelfAuditSkuRspBO qryWaitOnShelfSkuRspBO, QryWaitOnShelfAuditSkuRspVO qryWaitOnShelfSkuRspVO) throws Exception {
		// Copies the plain fields one by one from the query row, including the task id that was
		// set from the workflow walk.
		qryWaitOnShelfSkuRspBO.setSkuId(qryWaitOnShelfSkuRspVO.getSkuId());
		qryWaitOnShelfSkuRspBO.setSkuName(qryWaitOnShelfSkuRspVO.getSkuName());
		qryWaitOnShelfSkuRspBO.setExtSkuId(qryWaitOnShelfSkuRspVO.getExtSkuId());
		qryWaitOnShelfSkuRspBO.setSkuLocation(qryWaitOnShelfSkuRspVO.getSkuLocation());
		qryWaitOnShelfSkuRspBO.setBrandName(qryWaitOnShelfSkuRspVO.getBrandName());
        qryWaitOnShelfSkuRspBO.setSupplierId(qryWaitOnShelfSkuRspVO.getSupplierId());
        qryWaitOnShelfSkuRspBO.setSupplierName(qryWaitOnShelfSkuRspVO.getSupplierName());
        qryWaitOnShelfSkuRspBO.setPublishTime(qryWaitOnShelfSkuRspVO.getPublishTime());
        qryWaitOnShelfSkuRspBO.setTaskId(qryWaitOnShelfSkuRspVO.getTaskId());
		qryWaitOnShelfSkuRspBO.setAgreementPrice(MoneyUtil.Long2BigDecimal(qryWaitOnShelfSkuRspVO.getAgreementPrice()));
		qryWaitOnShelfSkuRspBO.setMarketPrice(MoneyUtil.Long2BigDecimal(qryWaitOnShelfSkuRspVO.getMarketPrice()));

		
		/** 计算折扣率 */
        Double rate=(double)qryWaitOnShelfSkuRspVO.getAgreementPrice()/(qryWaitOnShelfSkuRspVO.getMarketPrice());
        // The cast to double before dividing keeps the fraction: an agreement price of 8500
        // against a market price of 10000 gives 0.85, which the default locale's percent format
        // prints as "85%" in an English locale, whereas integer division would give 0.
        NumberFormat percentFormat = NumberFormat.getPercentInstance();
        qryWaitOnShelfSkuRspBO.setDiscountRate(percentFormat.format(rate));
		return qryWaitOnShelfSkuRspBO;
	}

	/**************** setter *****************/
	public void setSkuMapper(SkuMapper skuMapper) {
		// Each setter below only stores its collaborator; the query method uses all six fields, so
		// each one must be set before it runs.
		this.skuMapper = skuMapper;
	}

	public void setCommodityGuideCatalogMapper(CommodityGuideCatalogMapper commodityGuideCatalogMapper) {
		this.commodityGuideCatalogMapper = commodityGuideCatalogMapper;
	}

	public void setCatalogCommodityTypeMapper(CatalogCommodityTypeMapper catalogCommodityTypeMapper) {
		this.catalogCommodityTypeMapper = catalogCommodityTypeMapper;
	}

	public void setSkuApproveDetailLogMapper(SkuApproveDetailLogMapper skuApproveDetailLogMapper) {
		this.skuApproveDetailLogMapper = skuApproveDetailLogMapper;
	}

	public void setQryTodoTaskProcInstMapBusiService(QryTodoTaskProcInstMapBusiService qryTodoTaskProcInstMapBusiService) {
		this.qryTodoTaskProcInstMapBusiService = qryTodoTaskProcInstMapBusiService;
	}
	
	public void setSkuOnShelveLogMapper(SkuOnShelveLogMapper skuOnShelveLogMapper) {
		this.skuOnShelveLogMapper = skuOnShelveLogMapper;
	}
}
