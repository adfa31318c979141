#!/usr/bin/env bash
# Starts the message-adapter framework (com.adapter, com.framework) on its own (com.framework.config.ConfigManager.main)
# with a configuration file, e.g. config/config.xml (the PDA transfer server, AdapterEasHandler)
# or one of config/adapter/*.xml. Runs from the repo root so that ./config/loglibrary.properties
# (the framework's error descriptions) resolves. It compiles the build when needed.
# Usage: scripts/adapter.sh [config file]   (default: config/config.xml)
#        scripts/adapter.sh esb-provider [port]   (the ESB stand-in of config/adapter/requester.xml, default 18892)
# Env: BUILD_DIR (Maven build dir, default target), ENCRY_MACHINE_DIR (the encryption machine
# stand-ins' key store, default <build dir>/native), JAVA_OPTS.
set -euo pipefail
cd "$(dirname "$0")/.."
BUILD_DIR="${BUILD_DIR:-$PWD/target}"
CP_FILE="$BUILD_DIR/company-server.classpath"
if [ ! -d "$BUILD_DIR/classes/com/framework" ] || [ ! -f "$CP_FILE" ]; then
  mkdir -p "$BUILD_DIR"
  mvn -B -ntp -q -DbuildDir="$BUILD_DIR" compile dependency:build-classpath \
      -Dmdep.outputFile="$CP_FILE" -Dmdep.includeScope=runtime
fi
export ENCRY_MACHINE_DIR="${ENCRY_MACHINE_DIR:-$BUILD_DIR/native}"
export LD_LIBRARY_PATH="$BUILD_DIR/native${LD_LIBRARY_PATH:+:$LD_LIBRARY_PATH}"
if [ "${1:-}" = esb-provider ]; then
  exec java ${JAVA_OPTS:-} -cp "$BUILD_DIR/classes:$(cat "$CP_FILE")" esbstandin.EsbProvider "${2:-18892}"
fi
exec java ${JAVA_OPTS:-} -cp "$BUILD_DIR/classes:$(cat "$CP_FILE")" \
  com.framework.config.ConfigManager "${1:-config/config.xml}"
