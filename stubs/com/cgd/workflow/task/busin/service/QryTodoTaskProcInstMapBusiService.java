// Stand-in for the company's workflow library (com.cgd.workflow), which no registry serves.
package com.cgd.workflow.task.busin.service;

import com.cgd.workflow.task.busin.service.bo.QueryTodoTaskProcInstMapReqBO;
import com.cgd.workflow.task.busin.service.bo.QueryTodoTaskProcInstMapRspBO;

/** 查询用户待办任务与流程实例id关联的map */
public interface QryTodoTaskProcInstMapBusiService {
    QueryTodoTaskProcInstMapRspBO queryTodoTaskProcInstMap(QueryTodoTaskProcInstMapReqBO reqBO);
}
