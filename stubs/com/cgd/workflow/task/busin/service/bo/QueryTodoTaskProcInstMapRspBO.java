// Stand-in for the company's workflow library (com.cgd.workflow), which no registry serves.
package com.cgd.workflow.task.busin.service.bo;

import java.util.Map;

import lombok.Data;

@Data
public class QueryTodoTaskProcInstMapRspBO {
    /** 流程实例id -> 待办任务 */
    private Map<String, TaskRspBO> procinstTaskMap;
}
