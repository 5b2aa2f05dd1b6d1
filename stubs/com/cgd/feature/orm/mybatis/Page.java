// Stand-in for the company's MyBatis paging library (com.cgd.feature.orm), which no registry serves.
package com.cgd.feature.orm.mybatis;

import lombok.Data;

/** 分页参数：pageNo 从 1 开始，totalCount 由 PageInterceptor 填写 */
@Data
public class Page<T> {
    private final int pageNo;
    private final int pageSize;
    private int totalCount;

    public int getTotalPages() {
        return (totalCount + pageSize - 1) / pageSize;
    }
}
