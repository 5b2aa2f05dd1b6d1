// Stand-in for the company's common library (com.cgd.common), which no registry serves.
package com.cgd.common.bo;

import java.util.List;

import lombok.Data;

/** 分页出参 */
@Data
public class RspPageBO<T> {
    private int recordsTotal;
    private int total;
    private int pageNo;
    private List<T> rows;
}
