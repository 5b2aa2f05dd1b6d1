// Stand-in for the company's MyBatis paging library (com.cgd.feature.orm), which no registry serves.
package com.cgd.feature.orm.mybatis;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Map;

import org.apache.ibatis.executor.statement.StatementHandler;
import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Signature;
import org.apache.ibatis.reflection.SystemMetaObject;

/**
 * 分页拦截器：参数中有名为 page 的 {@link Page} 时，先按整个查询计数填写 totalCount，再只查询该页。
 */
@Intercepts(@Signature(type = StatementHandler.class, method = "prepare", args = {Connection.class, Integer.class}))
public class PageInterceptor implements Interceptor {
    @Override
    public Object intercept(Invocation invocation) throws Throwable {
        StatementHandler handler = (StatementHandler) invocation.getTarget();
        BoundSql boundSql = handler.getBoundSql();
        Object parameter = boundSql.getParameterObject();
        if (parameter instanceof Map && ((Map<?, ?>) parameter).containsKey("page")) {
            Page<?> page = (Page<?>) ((Map<?, ?>) parameter).get("page");
            Connection connection = (Connection) invocation.getArgs()[0];
            try (PreparedStatement count = connection.prepareStatement("select count(*) from (" + boundSql.getSql() + ") t")) {
                handler.getParameterHandler().setParameters(count);
                try (ResultSet rs = count.executeQuery()) {
                    rs.next();
                    page.setTotalCount(rs.getInt(1));
                }
            }
            String pageSql = boundSql.getSql() + " limit " + page.getPageSize() + " offset " + (page.getPageNo() - 1) * page.getPageSize();
            SystemMetaObject.forObject(boundSql).setValue("sql", pageSql);
        }
        return invocation.proceed();
    }
}
