-- The ESB metadata that 029's cache manager (com.framework.cache.BaseCacheManager) reads through
-- the DBPool component, in its plainest working form for config/adapter/requester.xml: the
-- requester system REQ (Adapter.SYSID), its extension message (esb_message_control: "I" length
-- and transaction code in front of each request, "O" transaction code, return code and text in
-- front of each answer), its transaction 100001 mapped to the ESB service S00000000001
-- (esb_servid_mapping), that service's request and response fields (esb_message_list,
-- esb_message_structure) and the field types and lengths (meta_data). ESB_RTNCODE_MAPPING maps
-- the adapter's return codes to the requester's own (none mapped: the adapter's codes go back).
-- Loaded by scripts/local-db.sh into expdb.
CREATE TABLE IF NOT EXISTS meta_data (meta_id INT PRIMARY KEY, meta_type VARCHAR(2), meta_length INT, meta_dec_len INT);
CREATE TABLE IF NOT EXISTS esb_message_control (apps_sys_id VARCHAR(20), message_cont_type CHAR(1), apps_sys_type INT,
  field_sequence INT, group_field_sequence INT, meta_id INT, requester_field_name VARCHAR(40), provider_field_name VARCHAR(40),
  field_null_policy CHAR(1), field_fill_type CHAR(1), field_encrypt_type CHAR(1), field_default VARCHAR(40), field_dim INT,
  field_cont_type CHAR(1), length_acc_type VARCHAR(10), field_is_bitmap INT, field_mac_type CHAR(1),
  PRIMARY KEY (apps_sys_id, message_cont_type, apps_sys_type, field_sequence));
CREATE TABLE IF NOT EXISTS esb_servid_mapping (req_sys_id VARCHAR(20), req_app_serv_id VARCHAR(20), req_serv_id VARCHAR(20),
  PRIMARY KEY (req_sys_id, req_app_serv_id));
CREATE TABLE IF NOT EXISTS esb_message_list (message_id INT PRIMARY KEY, serv_id VARCHAR(20), req_serv_id VARCHAR(20),
  apps_sys_id VARCHAR(20), apps_sys_type INT, message_type CHAR(1));
CREATE TABLE IF NOT EXISTS esb_message_structure (message_id INT, field_sequence INT, group_field_sequence INT, meta_id INT,
  requester_field_name VARCHAR(40), provider_field_name VARCHAR(40), field_null_policy CHAR(1), field_fill_type CHAR(1),
  field_encrypt_type CHAR(1), field_default VARCHAR(40), field_dim INT, field_map_rule CHAR(1), field_mac_type CHAR(1),
  PRIMARY KEY (message_id, field_sequence));
CREATE TABLE IF NOT EXISTS ESB_RTNCODE_MAPPING (loc_sys_id VARCHAR(20), loc_rtn_code VARCHAR(10), target_sys_id VARCHAR(20),
  target_rtn_code VARCHAR(10), target_rtn_msg VARCHAR(80), PRIMARY KEY (loc_sys_id, loc_rtn_code, target_sys_id));
INSERT IGNORE INTO meta_data VALUES (1, 'N', 8, 0), (2, 'C', 6, 0), (3, 'C', 8, 0), (4, 'C', 40, 0), (5, 'C', 12, 0), (6, 'N', 6, 0);
INSERT IGNORE INTO esb_message_control VALUES
  ('REQ', 'I', 0, 1, 0, 1, 'MSG_LEN', 'msg_len', '0', 'D', '0', NULL, 0, NULL, NULL, 0, 'N'),
  ('REQ', 'I', 0, 2, 0, 2, 'TRANS_CODE', 'trans_code', '1', 'E', '0', NULL, 0, NULL, NULL, 0, 'N'),
  ('REQ', 'O', 0, 1, 0, 2, 'TRANS_CODE', 'trans_code', '0', 'E', '0', NULL, 0, NULL, NULL, 0, 'N'),
  ('REQ', 'O', 0, 2, 0, 3, 'RTN_CODE', 'code', '1', 'E', '0', NULL, 0, NULL, NULL, 0, 'N'),
  ('REQ', 'O', 0, 3, 0, 4, 'RTN_MSG', 'desc', '0', 'E', '0', NULL, 0, NULL, NULL, 0, 'N');
INSERT IGNORE INTO esb_servid_mapping VALUES ('REQ', '100001', 'S00000000001');
INSERT IGNORE INTO esb_message_list VALUES (1, 'S00000000001', 'S00000000001', 'REQ', 0, 'I'), (2, 'S00000000001', 'S00000000001', 'REQ', 0, 'O');
INSERT IGNORE INTO esb_message_structure VALUES
  (1, 1, 0, 5, 'WAYBILL_NO', 'waybill_no', '1', 'E', '0', NULL, 0, NULL, 'N'),
  (1, 2, 0, 6, 'WEIGHT', 'weight', '2', 'D', '0', '0', 0, NULL, 'N'),
  (2, 1, 0, 5, 'WAYBILL_NO', 'waybill_no', '0', 'E', '0', NULL, 0, NULL, 'N'),
  (2, 2, 0, 6, 'WEIGHT', 'weight', '0', 'D', '0', NULL, 0, NULL, 'N');
