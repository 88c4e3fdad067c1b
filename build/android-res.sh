#!/usr/bin/env bash
# Build step run by exec-maven-plugin in generate-sources (after dependency:copy-dependencies, initialize).
#  1. unzip every AAR (target/aar-files, from dependency:copy-dependencies) to target/aars/<name>;
#     unzip its classes.jar (and libs/*.jar) into target/classes, so kotlinc/javac/surefire see them
#  2. drop AAR res folders whose -vNN qualifier is > 29 (Debian's framework-res.apk is API 29)
#  3. aapt (v1) links app res + all AAR res -> target/resources.ap_, app R.java and R.txt;
#     lib-r.py writes each library's R.java; javac compiles all R classes into target/classes
#  4. writes com/android/tools/test_config.properties for Robolectric (binary resources mode)
# Needs: Debian packages aapt, android-framework-res, unzip.
set -euo pipefail
BASE=$(cd "${1:-.}" && pwd)
APP_PKG=${2:-id.co.mivivik.simsalestracker}
cd "$BASE"
T=$BASE/target
AARS=$T/aars
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MAX_V=${AAPT_MAX_RES_VERSION:-29}
RDIR=$T/generated-sources/r
mkdir -p "$T/classes" "$RDIR" "$T/test-classes/com/android/tools"

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install android-framework-res" >&2; exit 1; }

res_args=()
pkgs=()
shopt -s nullglob
rm -rf "$AARS" && mkdir -p "$AARS"
for a in "$T"/aar-files/*.aar; do
  d=$AARS/$(basename "$a" .aar)
  unzip -qo "$a" 'classes.jar' 'libs/*' 'res/*' 'R.txt' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
  # keep META-INF/*.kotlin_module: without them kotlinc finds no top-level functions (viewModels, commit, ...)
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes"
  for j in "$d"/libs/*.jar; do unzip -qo "$j" -d "$T/classes"; done
  if [ -d "$d/res" ]; then
    for q in "$d"/res/*-v*; do
      v=$(basename "$q" | sed -n 's/.*-v\([0-9][0-9]*\)$/\1/p')
      if [ -n "$v" ] && [ "$v" -gt "$MAX_V" ]; then rm -rf "$q"; fi
    done
    [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
  fi
  # a library needs its own R class when its R.txt is non-empty
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    # a library R class that the app's sources already hold (coil/base/R.java) is compiled from there
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && [ ! -f "$BASE/src/main/java/${pkg//.//}/R.java" ] && pkgs+=("$pkg=$d/R.txt")
  fi
done

assets_args=()
[ -d "$BASE/src/main/assets" ] && assets_args=(-A "$BASE/src/main/assets")

rm -f "$T/classes/META-INF/MANIFEST.MF"

# aapt2-only syntax in AAR res (<macro>, <id/>, android: attrs with format) -> aapt1 syntax
resdirs=(); for ((i=1; i<${#res_args[@]}; i+=2)); do resdirs+=("${res_args[$i]}"); done
python3 "$BASE/build/aar-res-fix.py" "$FRAMEWORK" "${resdirs[@]}"

rm -rf "$RDIR" && mkdir -p "$RDIR"

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${res_args[@]}" "${assets_args[@]}" \
  -I "$FRAMEWORK" \
  -J "$RDIR" --output-text-symbols "$T" \
  -F "$T/resources.ap_"


# library R classes: only each library's own symbols (its R.txt), ids from the app's R.txt
python3 "$BASE/build/lib-r.py" "$T/R.txt" "$RDIR" "${pkgs[@]}"
# compile all R classes here, straight into target/classes: kapt/kotlinc/javac then read them as
# classes instead of parsing ~50k lines of Java on every compile
JAVAC=${JAVA_HOME:+$JAVA_HOME/bin/}javac
find "$RDIR" -name R.java > "$T/r-sources.txt"
"$JAVAC" -nowarn -encoding UTF-8 --release 17 -d "$T/classes" @"$T/r-sources.txt"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$BASE/src/main/assets
android_custom_package=$APP_PKG
PROPS
echo "android-res: ${#pkgs[@]} library R packages, $(( ${#res_args[@]} / 2 )) AAR res dirs"
