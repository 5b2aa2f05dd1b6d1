// Stand-in for the company's workflow library (com.cgd.workflow), which no registry serves.
package com.cgd.workflow.task.busin.service.bo;

import lombok.Data;

@Data
public class QueryTodoTaskProcInstMapReqBO {
    private Long userId;
    private String businessType;
}
