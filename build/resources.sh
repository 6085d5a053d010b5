#!/bin/bash
# Unpacks every AAR that Maven resolved (copied to $1/files), gathers their
# classes.jar into $1/classes, and runs Debian's aapt over src/main/res and each
# AAR's res: R.java for the app and every library package into $1/r, and the
# resources apk that Robolectric loads, named in $1/config/com/android/tools/test_config.properties.
set -e
out=$1
rm -rf "$out/unpacked" "$out/classes" "$out/r" "$out/config"
mkdir -p "$out/unpacked" "$out/classes" "$out/r" "$out/config/com/android/tools"
res=(-S src/main/res)
packages=()
for aar in "$out"/files/*.aar; do
  dir="$out/unpacked/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out/classes" -x 'META-INF/*' 2>/dev/null
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$out/classes" -x 'META-INF/*' 2>/dev/null; done
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$dir/res")
  fi
  packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  "${res[@]}" --extra-packages "$extra" -J "$out/r" -F "$out/resources.ap_"
cat > "$out/config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=verma.saga.info.padhebharat
PROPS
