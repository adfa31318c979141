#!/usr/bin/env bash
# Starts the company server stand-in (stubs/src/main/java/companyserver) on 127.0.0.1:18080, the
# address the client's sysconfig.properties gives every transporter. It compiles the build when
# needed (mvn compile) and runs companyserver.CompanyServer with the build's classpath.
# Usage: scripts/company-server.sh [port] [data dir] [ftp port]
#   (data dir default: target/company-server; ftp port: the base-data FTP server, default 18021,
#   the port of config/ftp.properties)
# Env: BUILD_DIR (Maven build dir, default target), MVN_ARGS (extra Maven arguments).
set -euo pipefail
cd "$(dirname "$0")/.."
BUILD_DIR="${BUILD_DIR:-$PWD/target}"
PORT="${1:-18080}"
DATA_DIR="${2:-$BUILD_DIR/company-server}"
FTP_PORT="${3:-18021}"
CP_FILE="$BUILD_DIR/company-server.classpath"
if [ ! -f "$BUILD_DIR/classes/companyserver/CompanyServer.class" ] || [ ! -f "$CP_FILE" ] \
   || [ -n "$(find stubs/src/main pom.xml -newer "$CP_FILE" -print -quit)" ]; then
  mkdir -p "$BUILD_DIR"
  mvn -B -ntp -q ${MVN_ARGS:-} -DbuildDir="$BUILD_DIR" compile dependency:build-classpath \
      -Dmdep.outputFile="$CP_FILE" -Dmdep.includeScope=runtime
fi
# the server code's Redis (015's persist service): Debian's redis-server on 127.0.0.1:6379
redis-cli -h 127.0.0.1 -p 6379 ping >/dev/null 2>&1 \
  || redis-server --bind 127.0.0.1 --port 6379 --daemonize yes >/dev/null
exec java -cp "$BUILD_DIR/classes:$(cat "$CP_FILE")" \
  -Dcompanyserver.host="${COMPANY_SERVER_HOST:-127.0.0.1}" -Dcompanyserver.ftp.port="$FTP_PORT" \
  companyserver.CompanyServer "$PORT" "$DATA_DIR"
