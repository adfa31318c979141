#!/usr/bin/env bash
# Makes sure MariaDB runs on 127.0.0.1:3306 and holds the client's databases and user
# (config/sql-map-config-sqlserver.properties: user exp, password exp; expdb for the program,
# expdb_test for the tests).
set -euo pipefail
if ! mysqladmin -uroot ping >/dev/null 2>&1; then
  start-stop-daemon --start --oknodo --background --exec /usr/sbin/mariadbd -- --user=mysql
  for i in $(seq 1 30); do mysqladmin -uroot ping >/dev/null 2>&1 && break; sleep 1; done
fi
mysql -uroot <<'SQL'
CREATE DATABASE IF NOT EXISTS expdb DEFAULT CHARACTER SET utf8;
CREATE DATABASE IF NOT EXISTS expdb_test DEFAULT CHARACTER SET utf8;
CREATE USER IF NOT EXISTS 'exp'@'localhost' IDENTIFIED BY 'exp';
CREATE USER IF NOT EXISTS 'exp'@'127.0.0.1' IDENTIFIED BY 'exp';
GRANT ALL PRIVILEGES ON *.* TO 'exp'@'localhost' WITH GRANT OPTION;
GRANT ALL PRIVILEGES ON *.* TO 'exp'@'127.0.0.1' WITH GRANT OPTION;
SET GLOBAL log_bin_trust_function_creators = 1;
SET GLOBAL event_scheduler = ON;
FLUSH PRIVILEGES;
SQL
# the ESB metadata of the message-adapter framework's requester adapter (config/adapter/requester.xml)
mysql -uroot expdb < "$(dirname "$0")/../config/adapter/esb-mysql.sql"
