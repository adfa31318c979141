#!/usr/bin/env bash
# Starts the built product (target/product, see README "Build the product") with the Equinox
# launcher. Without a DISPLAY it runs under Xvfb on :99 (started here if not running yet; it stays
# up so that xdotool / `import -window root` can be used on it). Extra arguments go to the launcher.
set -euo pipefail
cd "$(dirname "$0")/.."
product="$(cd "${PRODUCT_DIR:-target/product}" 2>/dev/null && pwd || echo "${PRODUCT_DIR:-$PWD/target/product}")"
if [ ! -f "$product/plugins/org.eclipse.equinox.launcher.jar" ]; then
  echo "no product in $product: build it first (mvn -B -f product/pom.xml -DskipTests package)" >&2
  exit 1
fi
if [ -z "${DISPLAY:-}" ]; then
  export DISPLAY=:99
  # a socket left by an Xvfb that has stopped does not count: the lock file names the live server
  if ! { [ -e /tmp/.X11-unix/X99 ] && kill -0 "$(tr -d ' ' </tmp/.X99-lock 2>/dev/null)" 2>/dev/null; }; then
    rm -f /tmp/.X99-lock /tmp/.X11-unix/X99
    Xvfb "$DISPLAY" -screen 0 1280x1024x24 -nolisten tcp >/tmp/xvfb-99.log 2>&1 &
    for _ in $(seq 50); do [ -e /tmp/.X11-unix/X99 ] && break; sleep 0.1; done
  fi
fi
# Without a sound card Java Sound has no line for the prompt sounds: give ALSA a discarding default.
if [ ! -e /dev/snd ] && [ -z "${ALSA_CONFIG_PATH:-}" ] && [ -f /usr/share/alsa/alsa.conf ]; then
  export ALSA_CONFIG_PATH="$PWD/scripts/alsa-no-card.conf"
fi
# The code strips the leading "/" of the install path (a Windows "/C:/..." habit) in many places
# (config/*.properties, sounds); from / such a relative path names the same file.
cd /
# Native libraries: the device stand-ins built into native/ (stubs/native), ahead of Java's own
# library path.
export LD_LIBRARY_PATH="$product/native${LD_LIBRARY_PATH:+:$LD_LIBRARY_PATH}"
# Guice 4 (cglib) defines classes through ClassLoader.defineClass.
exec java --add-opens java.base/java.lang=ALL-UNNAMED -jar "$product/plugins/org.eclipse.equinox.launcher.jar" -consoleLog -data "$product/workspace" "$@"
