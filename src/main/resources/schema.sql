-- 商品库：待上架审核查询用到的表，价格单位为分
CREATE TABLE sku (
    sku_id BIGINT NOT NULL,
    supplier_id BIGINT NOT NULL,
    sku_name VARCHAR(200) NOT NULL,
    ext_sku_id VARCHAR(64),
    sku_location INT,
    brand_name VARCHAR(100),
    supplier_name VARCHAR(100),
    publish_time DATETIME,
    agreement_price BIGINT NOT NULL,
    market_price BIGINT NOT NULL,
    commodity_type_id BIGINT,
    PRIMARY KEY (sku_id, supplier_id)
);
CREATE TABLE sku_on_shelve_log (
    proc_inst_id VARCHAR(64) NOT NULL,
    sku_id BIGINT NOT NULL,
    supplier_id BIGINT NOT NULL,
    agreement_id BIGINT
);
-- 三级指导目录
CREATE TABLE commodity_guide_catalog (
    guide_catalog_id BIGINT PRIMARY KEY,
    catalog_name VARCHAR(100) NOT NULL,
    upper_catalog_id BIGINT
);
CREATE TABLE catalog_commodity_type (
    catalog_id BIGINT NOT NULL,
    commodity_type_id BIGINT NOT NULL
);
CREATE TABLE sku_approve_detail_log (
    sku_id BIGINT NOT NULL,
    approve_time DATETIME NOT NULL
);
