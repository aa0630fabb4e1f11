#!/bin/bash
# Run by exec-maven-plugin (generate-sources) from the project root, after maven-dependency-plugin
# copied every AAR dependency to target/aar/<scope>/. Puts each AAR's classes.jar contents on the
# class path (target/classes, or target/test-classes for test-scope AARs), compiles app + library
# res/ with Debian's aapt into R.java files + target/resources.ap_, and writes the
# com/android/tools/test_config.properties that points Robolectric at them.
set -euo pipefail
shopt -s nullglob
T=$PWD/target FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FW" ]; then
  echo "missing aapt or $FW: apt-get install -y aapt android-framework-res" >&2; exit 1
fi
pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1"; }
S=() P=()
for aar in "$T"/aar/*/*.aar; do
  x=${aar%.aar}; rm -rf "$x"; mkdir -p "$x"; unzip -qo "$aar" -d "$x"
  case $aar in */aar/test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  mkdir -p "$out"
  if [ -f "$x/classes.jar" ]; then unzip -qo "$x/classes.jar" -d "$out"; fi
  if [ "$out" != "$T/classes" ]; then continue; fi
  if [ -n "$(ls -A "$x/res" 2>/dev/null)" ]; then S+=(-S "$x/res"); fi
  if [ -s "$x/R.txt" ]; then P+=("$(pkg "$x/AndroidManifest.xml")"); fi
done
G=$T/generated-sources/r; rm -rf "$G"; mkdir -p "$G"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${S[@]}" \
  -I "$FW" -J "$G" --extra-packages "$(IFS=:; echo "${P[*]}")" -F "$T/resources.ap_"
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$(pkg src/main/AndroidManifest.xml)
PROPS
