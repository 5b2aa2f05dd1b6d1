// Stand-in for the workflow server: reads the todo tasks from the table wf_todo_task (stubs/workflow.sql).
package com.cgd.workflow.task.busin.service.impl;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cgd.workflow.task.busin.service.QryTodoTaskProcInstMapBusiService;
import com.cgd.workflow.task.busin.service.bo.QueryTodoTaskProcInstMapReqBO;
import com.cgd.workflow.task.busin.service.bo.QueryTodoTaskProcInstMapRspBO;
import com.cgd.workflow.task.busin.service.bo.TaskRspBO;

public class QryTodoTaskProcInstMapBusiServiceImpl implements QryTodoTaskProcInstMapBusiService {
    private JdbcTemplate jdbcTemplate;

    @Override
    public QueryTodoTaskProcInstMapRspBO queryTodoTaskProcInstMap(QueryTodoTaskProcInstMapReqBO reqBO) {
        Map<String, TaskRspBO> procinstTaskMap = new LinkedHashMap<>();
        for (TaskRspBO task : jdbcTemplate.query(
                "select task_id, proc_inst_id, task_def_key from wf_todo_task where user_id = ? and business_type = ?",
                new BeanPropertyRowMapper<>(TaskRspBO.class), reqBO.getUserId(), reqBO.getBusinessType())) {
            procinstTaskMap.put(task.getProcInstId(), task);
        }
        QueryTodoTaskProcInstMapRspBO rspBO = new QueryTodoTaskProcInstMapRspBO();
        rspBO.setProcinstTaskMap(procinstTaskMap);
        return rspBO;
    }

    public void setDataSource(DataSource dataSource) {
        this.jdbcTemplate = new JdbcTemplate(dataSource);
    }
}
