#!/usr/bin/env bash
# Build step (generate-sources): gathers the sources less the pom's exclusion list, unpacks the
# AARs Maven resolved (classes into target/classes, res into the link), jetifies SmartRefreshLayout,
# links all resources with aapt2 into the APK Robolectric reads, and writes R for every package.
# Arguments: build directory, channel, exclusion list (paths under src/main/java, blank-separated).
set -euo pipefail
B=$1; CHANNEL=$2; EXCLUDED=${3:-}
ROOT=$(cd "$(dirname "$0")/.." && pwd)
FW=/usr/share/android-framework-res/framework-res.apk

# sources: src/main/java and stubs/java together, less the exclusion list
rm -rf "$B/src-main"; mkdir -p "$B/src-main"
cp -r "$ROOT/src/main/java/." "$B/src-main/"
if [ -d "$ROOT/stubs/java" ]; then
  dup=$(cd "$ROOT/stubs/java" && find . -type f | while read -r f; do [ ! -e "$ROOT/src/main/java/$f" ] || echo "$f"; done)
  [ -z "$dup" ] || { echo "stubs/java repeats src/main/java: $dup" >&2; exit 1; }
  cp -r "$ROOT/stubs/java/." "$B/src-main/"
fi
for f in $EXCLUDED; do rm -f "$B/src-main/$f"; done

# manifest with the channel
mkdir -p "$B/manifest"
sed "s/\${channel}/$CHANNEL/" "$ROOT/src/main/AndroidManifest.xml" > "$B/manifest/AndroidManifest.xml"

# AARs
mkdir -p "$B/classes" "$B/aar-res" "$B/aar-x"
kernel=$(ls "$B"/aars/refresh-layout-kernel-*.aar 2>/dev/null || true)
if [ -n "$kernel" ] && [ ! -f "$B/aar-x/kernel-jetified.aar" ]; then
  java -cp "$B/jetifier/*" "$ROOT/tools/Jetify.java" "$kernel" "$B/aar-x/kernel-jetified.aar"
fi
packages=""; overlays=()
for aar in "$B"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  src=$aar; case "$name" in refresh-layout-kernel-*) src="$B/aar-x/kernel-jetified.aar";; esac
  x="$B/aar-x/$name"
  if [ ! -f "$x/.done" ]; then
    rm -rf "$x"; mkdir -p "$x"; unzip -qo "$src" -d "$x"
    for j in "$x/classes.jar" "$x"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qqo "$j" -d "$B/classes" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; fi
    done
    if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then aapt2 compile --dir "$x/res" -o "$B/aar-res/$name.zip"; fi
    touch "$x/.done"
  fi
  if [ -f "$B/aar-res/$name.zip" ]; then
    overlays+=(-R "$B/aar-res/$name.zip")
    p=$(grep -o 'package="[^"]*"' "$x/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    packages="$packages:$p"
  fi
done

# the app's resources (and the stand-ins'), linked first, libraries as overlays
mkdir -p "$B/res"
aapt2 compile --dir "$ROOT/src/main/res" -o "$B/res/app.zip"
inputs=("$B/res/app.zip")
if [ -d "$ROOT/stubs/res" ]; then
  aapt2 compile --dir "$ROOT/stubs/res" -o "$B/res/stubs.zip"; inputs+=("$B/res/stubs.zip")
fi
rm -rf "$B/generated-sources/r"; mkdir -p "$B/generated-sources/r"
assets=(); [ -d "$ROOT/src/main/assets" ] && assets=(-A "$ROOT/src/main/assets")
aapt2 link -I "$FW" --manifest "$B/manifest/AndroidManifest.xml" -o "$B/resources.apk" \
  --java "$B/generated-sources/r" --auto-add-overlay "${assets[@]}" \
  --extra-packages "com.zc.zby.zfoa:com.solbevo.sdk:com.nj.wellsign.young.wellsignsdk$packages" \
  "${inputs[@]}" "${overlays[@]}"

# what Robolectric reads
mkdir -p "$B/test-classes/com/android/tools"
cat > "$B/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/manifest/AndroidManifest.xml
android_merged_assets=$ROOT/src/main/assets
android_resource_apk=$B/resources.apk
android_custom_package=com.zc.zby.gyoa
PROPS
