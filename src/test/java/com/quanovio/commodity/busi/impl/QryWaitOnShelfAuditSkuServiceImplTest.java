/*
 * Integration tests that load the Spring context from applicationContext.xml and call the
 * waiting-audit query service against its configured data, so that data must give the SKU ids,
 * prices and catalog names asserted here. start creates the context and service once, and every
 * test shares them. reqBO builds a request for a supplier and user 9, and skuIds reduces a result
 * page to its SKU ids. The last test swaps the workflow service on the implementation bean and
 * restores it in finally, so the shared context still works for tests that run after it.
 */
package com.quanovio.commodity.busi.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.cgd.common.bo.RspPageBO;
import com.cgd.common.exception.BusinessException;
import com.cgd.workflow.task.busin.service.QryTodoTaskProcInstMapBusiService;
import com.cgd.workflow.task.busin.service.bo.QueryTodoTaskProcInstMapRspBO;
import com.quanovio.commodity.busi.QryWaitOnShelfAuditSkuService;
import com.quanovio.commodity.busi.bo.QryWaitOnShelfAuditSkuReqBO;
import com.quanovio.commodity.busi.bo.QryWaitOnShelfAuditSkuRspBO;

public class QryWaitOnShelfAuditSkuServiceImplTest {
    private static ClassPathXmlApplicationContext context;
    private static QryWaitOnShelfAuditSkuService service;

    @BeforeClass
    public static void start() {
        // @BeforeClass runs this once before any test, which is why context and service are
        // static.
        context = new ClassPathXmlApplicationContext("applicationContext.xml");
        service = context.getBean(QryWaitOnShelfAuditSkuService.class);
    }

    private static QryWaitOnShelfAuditSkuReqBO reqBO(String supplierId) {
        QryWaitOnShelfAuditSkuReqBO reqBO = new QryWaitOnShelfAuditSkuReqBO();
        reqBO.setSupplierId(supplierId);
        reqBO.setUserId(9L);
        return reqBO;
    }

    private static List<Long> skuIds(QryWaitOnShelfAuditSkuReqBO reqBO) {
        // Keeps only the SKU ids, in row order, so the assertions compare ordered lists.
        return service.qryWaitOnShelfAuditSku(reqBO).getRows().stream()
                .map(QryWaitOnShelfAuditSkuRspBO::getSkuId).collect(Collectors.toList());
    }

    @Test
    public void listsTheSupplierSkusOfTheUsersOnShelfAuditTasksPageByPage() {
        QryWaitOnShelfAuditSkuReqBO reqBO = reqBO("7");
        reqBO.setPageSize(2);
        RspPageBO<QryWaitOnShelfAuditSkuRspBO> page = service.qryWaitOnShelfAuditSku(reqBO);
        // With 3 matching rows and page size 2, the page count is (3 + 2 - 1) / 2 = 2, as in
        // Page.getTotalPages, and page 1 holds 2 rows.
        assertEquals(3, page.getRecordsTotal());
        assertEquals(2, page.getTotal());
        assertEquals(1, page.getPageNo());
        assertEquals(2, page.getRows().size());

        QryWaitOnShelfAuditSkuRspBO pen = page.getRows().get(0);
        assertEquals(Long.valueOf(1), pen.getSkuId());
        assertEquals("t1", pen.getTaskId());
        // BigDecimal.equals also compares scale, so the price must come back as 8.00, not 8 or
        // 8.0.
        assertEquals(new BigDecimal("8.00"), pen.getAgreementPrice());
        // The discount rate is compared as exact text, percent sign included.
        assertEquals("80%", pen.getDiscountRate());
        assertEquals(Arrays.asList("Office", "Stationery", "Pens"),
                Arrays.asList(pen.getFirstCatalogName(), pen.getSecondCatalogName(), pen.getThirdCatalogName()));
        // isReject is expected to be 1 here and 0 on the second row, so both values of the flag
        // are checked.
        assertEquals(Integer.valueOf(1), pen.getIsReject());

        QryWaitOnShelfAuditSkuRspBO paper = page.getRows().get(1);
        assertEquals("t2", paper.getTaskId());
        assertEquals(new BigDecimal("22.50"), paper.getAgreementPrice());
        assertEquals("75%", paper.getDiscountRate());
        assertEquals("Paper", paper.getThirdCatalogName());
        assertEquals(Integer.valueOf(0), paper.getIsReject());

        reqBO.setPageNo(2);
        // Page 2 with size 2 starts at offset (2 - 1) * 2 = 2, which leaves only the third row,
        // SKU 3.
        assertEquals(Collections.singletonList(3L), skuIds(reqBO));
    }

    @Test
    public void missingSupplierIsRefusedAndMinusOneGivesAnEmptyPage() {
        try {
            // A null supplierId must raise BusinessException. fail() throws an AssertionError that
            // the catch does not take, so the test also fails when nothing is thrown.
            service.qryWaitOnShelfAuditSku(reqBO(null));
            fail();
        } catch (BusinessException e) {
            assertEquals("RSP_CODE_PARA_NOT_NULL", e.getMsgCode());
        }
        QryWaitOnShelfAuditSkuReqBO reqBO = reqBO("7");
        // Catalog id -1 is expected to give zero records and null rows. Catalog 99 in the next
        // test is expected to give an empty, non-null list instead.
        reqBO.setGuideCatalogId("-1");
        RspPageBO<QryWaitOnShelfAuditSkuRspBO> page = service.qryWaitOnShelfAuditSku(reqBO);
        assertEquals(0, page.getRecordsTotal());
        assertNull(page.getRows());
    }

    @Test
    public void filtersByNameBrandCatalogAndAgreement() {
        QryWaitOnShelfAuditSkuReqBO reqBO = reqBO("7");
        // The name and brand filters carry stray inner and outer spaces, yet they are still
        // expected to match SKU 1 only.
        reqBO.setSkuName(" P en");
        reqBO.setBrandName("De li ");
        assertEquals(Collections.singletonList(1L), skuIds(reqBO));

        reqBO = reqBO("7");
        reqBO.setGuideCatalogId("4");
        assertEquals(Collections.singletonList(2L), skuIds(reqBO));
        // An unknown catalog must give a non-null empty rows list, because skuIds streams
        // getRows() and a null list would throw.
        reqBO.setGuideCatalogId("99");
        assertEquals(Collections.emptyList(), skuIds(reqBO));

        reqBO = reqBO("7");
        // Agreement 60 is expected to narrow the result to SKU 3 alone.
        reqBO.setAgreementId(60L);
        assertEquals(Collections.singletonList(3L), skuIds(reqBO));
    }

    @Test
    public void noTaskMapGivesNoRowsAndFailingWorkflowBusiServiceError() {
        // The workflow dependency is replaced on this bean through its setter, and the calls
        // through service are expected to see the replacement.
        QryWaitOnShelfAuditSkuServiceImpl impl = context.getBean(QryWaitOnShelfAuditSkuServiceImpl.class);
        // A response whose procinstTaskMap was never set must give an empty page, not an error.
        impl.setQryTodoTaskProcInstMapBusiService(reqBO -> new QueryTodoTaskProcInstMapRspBO());
        assertEquals(Collections.emptyList(), skuIds(reqBO("7")));
        // Any runtime failure of the workflow call must surface as BusinessException with code
        // RSP_CODE_BUSI_SERVICE_ERROR.
        impl.setQryTodoTaskProcInstMapBusiService(reqBO -> {
            throw new IllegalStateException("workflow down");
        });
        try {
            service.qryWaitOnShelfAuditSku(reqBO("7"));
            fail();
        } catch (BusinessException e) {
            assertEquals("RSP_CODE_BUSI_SERVICE_ERROR", e.getMsgCode());
        } finally {
            // Putting the context's own workflow bean back keeps the other tests independent of
            // the order in which tests run.
            impl.setQryTodoTaskProcInstMapBusiService(context.getBean(QryTodoTaskProcInstMapBusiService.class));
        }
    }
}
