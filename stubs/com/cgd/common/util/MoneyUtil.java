// Stand-in for the company's common library (com.cgd.common), which no registry serves.
package com.cgd.common.util;

import java.math.BigDecimal;

public class MoneyUtil {
    /** 分转元，保留两位小数 */
    public static BigDecimal Long2BigDecimal(Long fen) {
        return BigDecimal.valueOf(fen, 2);
    }
}
