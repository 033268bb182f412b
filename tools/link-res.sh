#!/bin/bash
# link-res.sh BASEDIR TARGETDIR
#  1. unzip each target/aar-files/*.aar to target/aar/NAME/ and its classes.jar + libs/*.jar into target/classes
#  2. aapt (v1) over the app res + every AAR res: R.java per package, target/resources.ap_
#  3. target/test-classes/com/android/tools/test_config.properties for Robolectric
set -e
B="$1"; T="$2"; AAR="$T/aar"; GEN="$T/generated-sources/r"; CLS="$T/classes"
# Debian's framework resources (API 29): aapt v1 cannot read android-all 15's
FW=/usr/share/android-framework-res/framework-res.apk; export FW_API=29
mkdir -p "$AAR" "$CLS" "$T/test-classes/com/android/tools"
for f in "$T"/aar-files/*.aar; do
  n=$(basename "$f" .aar); d="$AAR/$n"
  if [ ! -f "$d/.done" ] || [ "$f" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    # an AAR that still names android.support classes gets them renamed to androidx (Jetifier)
    if [ -f "$d/classes.jar" ] && unzip -l "$d/classes.jar" >/dev/null && unzip -p "$d/classes.jar" | grep -aq 'android/support/'; then
      java -cp "$T/jetifier/*" "$B/tools/Jetify.java" "$d/classes.jar" "$d/classes-x.jar" && mv "$d/classes-x.jar" "$d/classes.jar"
    fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qq -o "$j" -d "$CLS" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/versions/*' 'module-info.class' 2>/dev/null || true
    done
    # the WeChat SDK's classes (version 51) come without stack map frames: as version 50 the JVM checks them by
    # type inference instead of refusing them
    case "$n" in wechat-sdk-android*) python3 -c 'import pathlib,sys
for f in pathlib.Path(sys.argv[1]).rglob("*.class"): b = bytearray(f.read_bytes()); b[7] = 50; f.write_bytes(b)' "$CLS/com/tencent/mm/opensdk";; esac
    touch "$d/.done"
  fi
done
python3 "$B/tools/fix-res.py" "$AAR"
rm -rf "$GEN"; mkdir -p "$GEN"
# BuildConfig of the app, from the build's settings
mkdir -p "$GEN/com/weltetra/effectstools"
cat > "$GEN/com/weltetra/effectstools/BuildConfig.java" <<EOB
package com.weltetra.effectstools;

/** Made by tools/link-res.sh from the build's settings (pom.xml). */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.weltetra.effectstools";
    public static final String API_HOST = "$API_HOST";
    public static final String TIANDITU_HOST = "$TIANDITU_HOST";
    public static final String ARK_HOST = "$ARK_HOST";
}
EOB
[ -f "$B/src/main/AndroidManifest.xml" ] || { echo "no manifest: skipping aapt"; exit 0; }
# the settings as string resources, and the CHANNEL meta-data, from pom.xml
java "$B/tools/SettingsRes.java" "$APP_INFO_KEY" "$T/res-settings/values/settings.xml" $SETTINGS
sed "s|android:value=\"local\"|android:value=\"$CHANNEL\"|" "$B/src/main/AndroidManifest.xml" > "$T/AndroidManifest.xml"
S=(-S "$B/src/main/res" -S "$T/res-settings"); PK=()
for d in "$AAR"/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then S+=(-S "${d}res"); fi
  [ -n "$p" ] && PK+=("$p")
done
EXTRA=$(printf '%s\n' "${PK[@]}" $EXTRA_PACKAGES | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$T/AndroidManifest.xml" "${S[@]}" -I "$FW" -J "$GEN" \
  --extra-packages "$EXTRA" -F "$T/resources.ap_" $AAPT_EXTRA
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOP
android_resource_apk=$T/resources.ap_
android_merged_manifest=$T/AndroidManifest.xml
android_custom_package=$(grep -o 'package="[^"]*"' "$B/src/main/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
EOP
echo "link-res: ${#PK[@]} library packages, $(( ${#S[@]} / 2 )) res dirs"
