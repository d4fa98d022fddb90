#!/usr/bin/env bash
# Installs Debian's aapt and the API-29 framework resources when they are missing (a no-op once installed).
set -euo pipefail
FW=/usr/share/android-framework-res/framework-res.apk
if command -v aapt >/dev/null 2>&1 && [ -f "$FW" ]; then exit 0; fi
SUDO=""; [ "$(id -u)" = 0 ] || SUDO="sudo"
export DEBIAN_FRONTEND=noninteractive
$SUDO apt-get update -qq
$SUDO apt-get install -y -qq aapt android-framework-res >/dev/null
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "aapt/framework-res install failed" >&2; exit 1; }
