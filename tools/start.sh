#!/usr/bin/env bash
# Starts the stand-in server and the app's launcher screen under Robolectric, and prints what the
# screen shows.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false
