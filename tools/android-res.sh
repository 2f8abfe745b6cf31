#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the AAR dependencies,
# compiles the app's AIDL files and links the Android resources with Debian's aapt,
# writing R.java for the app and for each package whose R the code imports.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/generated-sources/aidl $T/test-classes/com/android/tools

res_args=(-S src/main/res)
packages=(com.framework com.dravivan.print com.ys.serviceapi com.chad.library)
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -f "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -qq -o "$jar" -x "META-INF/*" -d $T/classes 2>/dev/null || [ $? -eq 11 ]; }
    done
    touch "$dir/.unpacked"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

if [ -d src/main/aidl ]; then
  find src/main/aidl -name '*.aidl' | while read -r f; do
    aidl -Isrc/main/aidl -p/dev/null -o$T/generated-sources/aidl "$f" 2>/dev/null || aidl -Isrc/main/aidl -o$T/generated-sources/aidl "$f"
  done
fi

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res_args[@]}" -A src/main/assets \
  -I $FRAMEWORK_RES \
  -J $T/generated-sources/r --extra-packages "$extra" \
  -F $T/resources.ap_

root=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$root/$T/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.telvotra.app.miniposlizi
PROPS
