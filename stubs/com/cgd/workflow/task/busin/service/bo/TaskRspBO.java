// Stand-in for the company's workflow library (com.cgd.workflow), which no registry serves.
package com.cgd.workflow.task.busin.service.bo;

import lombok.Data;

@Data
public class TaskRspBO {
    private String taskId;
    private String procInstId;
    private String taskDefKey;
}
