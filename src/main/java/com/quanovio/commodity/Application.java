/*
 * Runs one waiting-audit query from the command line. It builds the Spring context, fills the
 * request from name=value arguments, prints the service result and closes the context on exit.
 */
package com.quanovio.commodity;

import org.springframework.beans.BeanWrapperImpl;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.quanovio.commodity.busi.QryWaitOnShelfAuditSkuService;
import com.quanovio.commodity.busi.bo.QryWaitOnShelfAuditSkuReqBO;

/** 启动：以 name=value 参数填写入参，查询待上架审核商品并打印结果 */
public class Application {
    public static void main(String[] args) {
        try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("applicationContext.xml")) {
            QryWaitOnShelfAuditSkuReqBO reqBO = new QryWaitOnShelfAuditSkuReqBO();
            BeanWrapperImpl wrapper = new BeanWrapperImpl(reqBO);
            for (String arg : args) {
                // Limit 2 keeps any later '=' signs inside the value, and an argument with no '='
                // throws on nameValue[1].
                String[] nameValue = arg.split("=", 2);
                // The text value is converted to the property's type, so pageSize=5 sets the int
                // 5.
                wrapper.setPropertyValue(nameValue[0], nameValue[1]);
            }
            System.out.println(context.getBean(QryWaitOnShelfAuditSkuService.class).qryWaitOnShelfAuditSku(reqBO));
        }
    }
}
