#!/usr/bin/env bash
# Android build steps that Maven has no plugin for here: puts the classes of each unpacked AAR on the
# class path, links the resources with Debian's aapt (generating com.miletro.protect.R and the R classes
# of the libraries) and writes the resource package and test config that Robolectric reads.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/aars" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/aapt"

for file in "$target"/aar-files/*.aar; do
  dir="$target/aars/$(basename "$file" .aar)"
  [ -d "$dir" ] || unzip -qo "$file" -d "$dir"
done

res_args=()
packages=()
for aar in "$target"/aars/*/; do
  name=$(basename "$aar")
  out="$target/classes"
  case "$name" in monitor*) out="$target/test-classes";; esac
  stamp="$aar/.unpacked"
  if [ ! -e "$stamp" ]; then
    for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    touch "$stamp"
  fi
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    [ -d "$aar/res-aapt" ] || python3 "$base/build/prepare_res.py" "$aar/res" "$aar/res-aapt"
    res_args+=(-S "$aar/res-aapt")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done

# zxing-android-embedded declares another package than the one its code reads R from
packages+=(com.journeyapps.barcodescanner)
extra=$(IFS=:; echo "${packages[*]}")
assets=""
[ -d "$base/src/main/assets" ] && assets="$base/src/main/assets"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  ${assets:+-A "$assets"} \
  -I "$framework" \
  -J "$target/generated-sources/aapt" \
  ${extra:+--extra-packages "$extra"} \
  -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.miletro.protect
PROPS
