#!/usr/bin/env bash
# Starts one of the device stand-ins (stubs/src/main/java/devicestandin, see README "Devices"):
#   scripts/device.sh serial <OLD|DYN|DYNREC|reader|sender> <port> [control file] [key=value...]
#   scripts/device.sh line [port] [control file]
#   scripts/device.sh print-component [port]
# It compiles the build when needed (like scripts/company-server.sh) and runs the stand-in with the
# build's classpath. Env: BUILD_DIR (Maven build dir, default target), MVN_ARGS.
set -euo pipefail
cd "$(dirname "$0")/.."
BUILD_DIR="${BUILD_DIR:-$PWD/target}"
CP_FILE="$BUILD_DIR/company-server.classpath"
if [ ! -f "$BUILD_DIR/classes/devicestandin/SerialDevice.class" ] || [ ! -f "$CP_FILE" ] \
   || [ -n "$(find stubs/src/main -newer "$CP_FILE" -print -quit)" ]; then
  mkdir -p "$BUILD_DIR"
  mvn -B -ntp -q ${MVN_ARGS:-} -DbuildDir="$BUILD_DIR" compile dependency:build-classpath \
      -Dmdep.outputFile="$CP_FILE" -Dmdep.includeScope=runtime
fi
case "${1:-}" in
  serial) main=devicestandin.SerialDevice ;;
  line) main=devicestandin.SortingLine ;;
  print-component) main=devicestandin.PrintComponent ;;
  *) sed -n '2,5p' "$0" >&2; exit 2 ;;
esac
shift
exec java -cp "$BUILD_DIR/classes:$(cat "$CP_FILE")" "$main" "$@"
