-- Stand-in for the workflow server's todo tasks, read by QryTodoTaskProcInstMapBusiServiceImpl.
CREATE TABLE wf_todo_task (
    task_id VARCHAR(64) PRIMARY KEY,
    proc_inst_id VARCHAR(64) NOT NULL,
    task_def_key VARCHAR(64),
    user_id BIGINT NOT NULL,
    business_type VARCHAR(8) NOT NULL
);
