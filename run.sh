#!/usr/bin/env bash
# The start command: builds the app and starts it under Robolectric as its host, from the launcher activity that
# src/main/AndroidManifest.xml names (or -Dactivity=...), printing the screen's text and saving a PNG under
# app/target/screenshots/. Usage: ./run.sh [fully.qualified.ActivityClass]
set -euo pipefail
cd "$(dirname "$0")"
args=(-B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false)
[ $# -gt 0 ] && args+=("-Dactivity=$1")
exec mvn "${args[@]}"
