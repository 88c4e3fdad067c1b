#!/usr/bin/env bash
# Gathers the sources the build compiles, and keeps the committed Room output (*_Impl.java) the one compiled.
#   prepare : target/app-src  = src/main/java + stubs/libs (library stand-ins)
#             target/kapt-java-src = target/app-src less *_Impl.java (kapt reads it; Room would regenerate them)
#   dedupe  : after kapt, delete every generated file that target/app-src already holds
set -euo pipefail
BASE=$(cd "${2:-.}" && pwd)
APP=$BASE/target/app-src
case "$1" in
  prepare)
    rm -rf "$APP" && mkdir -p "$APP"
    cp -r "$BASE"/src/main/java/. "$APP"/
    [ -d "$BASE/stubs/libs" ] && cp -r "$BASE"/stubs/libs/. "$APP"/
    DST=$BASE/target/kapt-java-src
    rm -rf "$DST" && cp -r "$APP" "$DST"
    find "$DST" -name '*_Impl.java' -print -delete | sed 's#^#sources: hidden from kapt: #'
    ;;
  dedupe)
    GEN=$BASE/target/generated-sources/kapt/compile
    [ -d "$GEN" ] || exit 0
    (cd "$GEN" && find . -name '*.java') | while read -r rel; do
      if [ -f "$APP/$rel" ]; then rm -f "$GEN/$rel"; echo "sources: keeping committed ${rel#./}, dropped generated copy"; fi
    done
    ;;
  *) echo "usage: $0 prepare|dedupe BASEDIR" >&2; exit 2 ;;
esac
