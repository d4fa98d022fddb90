#!/usr/bin/env bash
# Unpacks the AARs' classes onto the class path and links src/main/res with their res by Debian's aapt:
# writes every R class (app, own extra packages, each AAR's package), the resource APK that Robolectric
# loads, and Robolectric's test_config.properties. Args: basedir, target dir, app package, extra R packages.
set -euo pipefail
BASE=$1; TARGET=$2; APP_PKG=$3; EXTRA_APP_PKGS=${4:-}
FW=${AAPT_FRAMEWORK:-/usr/share/android-framework-res/framework-res.apk}
AAR_DIR=$TARGET/aar; GEN=$TARGET/generated-sources/r; ANDROID_OUT=$TARGET/android
rm -rf "$AAR_DIR" "$GEN" "$ANDROID_OUT"; mkdir -p "$AAR_DIR" "$GEN" "$ANDROID_OUT" "$TARGET/classes" "$TARGET/test-classes"
tr ':' '\n' < "$TARGET/aars-main.txt" | grep -v '^$' > "$ANDROID_OUT/main.lst" || true
tr ':' '\n' < "$TARGET/aars-test.txt" | grep -v '^$' > "$ANDROID_OUT/test.lst" || true
RES_ARGS=(); PKGS=()
unpack() { # $1 = aar, $2 = where its classes go
  local aar=$1 dest=$2 d pkg; d=$AAR_DIR/$(basename "$aar" .aar)
  mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue   # keep META-INF/*.kotlin_module: Kotlin needs them for top-level functions
    unzip -q -o "$j" -d "$dest" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' \
      >/dev/null 2>&1 || [ $? = 11 ]   # 11 = nothing matched -x
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # linking against API 29: drop -v30+ variants (material's values-v31 uses @android:color/system_*)
    find "$d/res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
    # aapt2-only syntax that aapt v1 rejects
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e '/<attr [^>]*name="android:/ s/ format="[^"]*"//' \
      -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +   # forward refs
    RES_ARGS+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); [ -n "$pkg" ] && PKGS+=("$pkg")
  fi; return 0
}
while read -r a; do unpack "$a" "$TARGET/classes"; done < "$ANDROID_OUT/main.lst"
while read -r a; do grep -qxF "$a" "$ANDROID_OUT/main.lst" || unpack "$a" "$TARGET/test-classes"; done < "$ANDROID_OUT/test.lst"
EXTRA=$(printf '%s\n' "${PKGS[@]}" ${EXTRA_APP_PKGS//:/ } | grep -v "^$APP_PKG\$" | sort -u | paste -sd: -)
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${RES_ARGS[@]}" "${ASSETS[@]}" -I "$FW" \
  --custom-package "$APP_PKG" --extra-packages "$EXTRA" -J "$GEN" -F "$ANDROID_OUT/resources.ap_"
mkdir -p "$TARGET/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$BASE/src/main/AndroidManifest.xml" "$ANDROID_OUT/resources.ap_" "$APP_PKG" \
  > "$TARGET/test-classes/com/android/tools/test_config.properties"
python3 "$BASE/scripts/gen-synthetics.py" "$BASE/src/main/res" "$GEN" "$APP_PKG"
