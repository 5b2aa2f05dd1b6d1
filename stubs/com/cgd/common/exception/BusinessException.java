// Stand-in for the company's common library (com.cgd.common), which no registry serves.
package com.cgd.common.exception;

/** 业务异常，带返回码 */
public class BusinessException extends RuntimeException {
    private final String msgCode;

    public BusinessException(String msgCode, String message) {
        super(message);
        this.msgCode = msgCode;
    }

    public String getMsgCode() {
        return msgCode;
    }
}
