#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, gathers their classes, and runs aapt once to make R for the
# app and the libraries and the resource package that Robolectric reads.
set -euo pipefail
target="$1"
cd "$(dirname "$0")/.."
mkdir -p "$target/aar" "$target/aar-classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res_args=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/aar-classes"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
done
aapt package -f -m -J "$target/generated-sources/r" -M AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A src/main/assets --auto-add-overlay \
  --extra-packages android.support.v7.appcompat:android.support.compat:android.support.v7.recyclerview:android.support.v7.cardview:android.support.transition:android.support.coreui:android.support.coreutils:android.support.fragment:com.bumptech.glide:com.android.databinding.library:com.android.databinding.library.baseAdapters:com.yalantis.ucrop \
  -I /usr/share/android-framework-res/framework-res.apk -F "$target/cyrezo.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(realpath "$target/cyrezo.ap_")
android_merged_manifest=$(realpath AndroidManifest.xml)
android_custom_package=cyrezo.apk
PROPS
