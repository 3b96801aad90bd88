#!/usr/bin/env bash
# Android build steps that Maven has no plugin for; run by exec-maven-plugin in generate-sources.
#   1. unpack each AAR copied by maven-dependency-plugin (target/aars/{main,test}/*.aar)
#      and extract its classes.jar + libs/*.jar into target/classes (main) or target/test-classes (test),
#      so they are on Maven's compile and test class paths;
#   2. aapt (v1) compiles src/main/res + the res/ of every main AAR into target/android/resources.ap_
#      and writes R.java for the app and for every library package into target/generated-sources/r;
#   3. writes com/android/tools/test_config.properties into target/test-classes so Robolectric
#      loads resources.ap_ (binary resources).
# usage: android-prep.sh <project basedir> <project build directory>
set -euo pipefail
base=$1 target=$2
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
for f in "$(command -v "$AAPT" || true)" "$FRAMEWORK_RES"; do
  [ -n "$f" ] && [ -e "$f" ] || { echo "android-prep: missing aapt or $FRAMEWORK_RES (apt-get install aapt android-framework-res)" >&2; exit 1; }
done

out=$target/android
gen=$target/generated-sources/r

# --- 1. AARs -> classes -------------------------------------------------------
unpack() { # <dir of .aar files> <kind> <classes output dir>
  local aar name dir jar
  mkdir -p "$3"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$out/aar/$2/$name
    [ -d "$dir" ] && [ "$dir/.unpacked" -nt "$aar" ] && continue     # up to date
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -q -o "$jar" -d "$3"
    done
    touch "$dir/.unpacked"
  done
}
unpack "$target/aars/main" main "$target/classes"
unpack "$target/aars/test" test "$target/test-classes"

# --- 2. aapt (skipped when nothing changed since the last run) ----------------
ap=$out/resources.ap_
inputs=("$base/src/main/AndroidManifest.xml" "$base/src/main/res" "$target/aars/main" "$0")
[ -d "$base/src/main/assets" ] && inputs+=("$base/src/main/assets")
if [ -f "$ap" ] && [ -d "$gen" ] && [ -z "$(find "${inputs[@]}" -newer "$ap" -print -quit)" ]; then
  echo "android-prep: resources up to date"
else
  args=(-S "$base/src/main/res")            # first -S wins: the app's resources override the libraries'
  pkgs=(com.handmark.pulltorefresh.library)  # the pull-to-refresh fork the project holds reads its own R
  for dir in "$out"/aar/main/*/; do
    [ -d "$dir/res" ] && args+=(-S "$dir/res")
    # library code reads its own <package>.R: generate one wherever the AAR declares symbols
    if [ -s "$dir/R.txt" ]; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
  [ -d "$base/src/main/assets" ] && args+=(-A "$base/src/main/assets")
  rm -rf "$gen" "$ap"; mkdir -p "$gen"
  "$AAPT" package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -I "$FRAMEWORK_RES" \
    "${args[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J "$gen" \
    -F "$ap"
fi

# --- 3. tell Robolectric where the binary resources are ------------------------
cfg=$target/test-classes/com/android/tools/test_config.properties
mkdir -p "$(dirname "$cfg")"
pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)
cat > "$cfg" <<PROPS
android_resource_apk=$ap
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=$pkg
PROPS
