#!/usr/bin/env bash
# The start command: launches MainActivity from its launcher intent under Robolectric, with the
# backend stand-in running, prints the route and the texts of the screen reached, and saves a
# screenshot.   usage: build/start.sh [BUILD_DIR] [SCREENSHOT.png] [-Dfriendsclub.backend.url=URL]
# Maven passes -D properties on to the test JVM; with friendsclub.backend.url set, the app uses that
# server instead of starting the stand-in.
cd "$(dirname "$0")/.."
out=$(realpath -m "${1:-target}"); shot=$(realpath -m "${2:-$out/start-screen.png}")
shift $(( $# < 2 ? $# : 2 ))
exec mvn -B -q -DbuildDir="$out" -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -Dfriendsclub.screenshot="$shot" "$@" test
