INSERT INTO commodity_guide_catalog VALUES (1, 'Office', NULL), (2, 'Stationery', 1), (3, 'Pens', 2), (4, 'Paper', 2);
INSERT INTO catalog_commodity_type VALUES (3, 100), (4, 200);
INSERT INTO sku VALUES
    (1, 7, 'GelPen', 'E1', 1, 'Deli', 'Deli Co', '2026-01-05 10:00:00', 800, 1000, 100),
    (2, 7, 'A4Paper', 'E2', 1, 'Deli', 'Deli Co', '2026-01-06 10:00:00', 2250, 3000, 200),
    (3, 7, 'BallPen', 'E3', 2, 'M&G', 'Deli Co', '2026-01-07 10:00:00', 150, 200, 100),
    (4, 7, 'Stapler', 'E4', 1, 'Deli', 'Deli Co', '2026-01-08 10:00:00', 500, 500, 100),
    (1, 8, 'GelPen', 'F1', 1, 'Deli', 'Other Co', '2026-01-05 10:00:00', 700, 1000, 100);
INSERT INTO sku_on_shelve_log VALUES ('p1', 1, 7, 50), ('p2', 2, 7, 50), ('p3', 3, 7, 60), ('p4', 4, 7, 50), ('p5', 1, 8, 50), ('p6', 4, 7, 50);
-- user 9's type-14 tasks: skus 1, 2, 3 of supplier 7 and sku 1 of supplier 8; sku 4 only in another type and another user's task
INSERT INTO wf_todo_task VALUES ('t1', 'p1', 'audit', 9, '14'), ('t2', 'p2', 'audit', 9, '14'), ('t3', 'p3', 'audit', 9, '14'),
    ('t4', 'p4', 'audit', 9, '15'), ('t5', 'p5', 'audit', 9, '14'), ('t6', 'p6', 'audit', 10, '14');
INSERT INTO sku_approve_detail_log VALUES (2, '2026-01-09 10:00:00');
