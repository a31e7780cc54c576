#!/usr/bin/env bash
# Lays out the app's AARs for a Maven build with no Android Gradle plugin (run by pom.xml, generate-sources):
# - each AAR's classes.jar and libs/*.jar go into target/classes, so kotlinc, javac and the tests see them;
# - each AAR's res/ (patched for Debian's aapt) and the app's src/main/res are compiled by aapt into
#   target/resources.ap_, with the R classes of the library packages in target/generated-sources/r;
#   the app's own R.java stays the checked-in one, and its ids are checked against aapt's;
# - target/test-classes/com/android/tools/test_config.properties points Robolectric at the result.
set -euo pipefail
P=$(cd "$(dirname "$0")/.." && pwd)
T=$P/target
AARS=$T/aar-files
GEN=$T/generated-sources/r
stamp=$T/android-prep.stamp
if [ -f "$stamp" ] && [ -z "$(find "$P/pom.xml" "$0" "$P/src/main/res" "$P/src/main/AndroidManifest.xml" -newer "$stamp")" ]; then
  echo "android-prep: up to date"; exit 0
fi
rm -rf "$T/aar" "$GEN"; mkdir -p "$T/aar" "$GEN" "$T/classes/META-INF/services" "$T/test-classes/com/android/tools"

packages=()
for f in "$AARS"/*.aar; do
  d=$T/aar/$(basename "$f" .aar)
  unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    rm -rf "$T/aar/.x"; unzip -q -o "$j" -d "$T/aar/.x"; rm -f "$T/aar/.x/META-INF/MANIFEST.MF" "$T/aar/.x/module-info.class"
    # service files of several AARs are joined, not overwritten
    if [ -d "$T/aar/.x/META-INF/services" ]; then
      for s in "$T/aar/.x/META-INF/services"/*; do cat "$s" >> "$T/classes/META-INF/services/$(basename "$s")"; echo >> "$T/classes/META-INF/services/$(basename "$s")"; done
      rm -rf "$T/aar/.x/META-INF/services"
    fi
    cp -a "$T/aar/.x/." "$T/classes/"
  done
  # R classes are generated for the libraries whose bytecode reads their own R (a non-empty R.txt)
  if [ -s "$d/R.txt" ]; then packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"); fi
done
rm -rf "$T/aar/.x"

# Debian's aapt (Android 10) rejects two forms used in AAR resources: the aapt2 shorthand <id name="x"/>,
# and android:lStar (API 31), declared locally instead so that R.styleable keeps the field name androidx reads.
res=()
for d in "$T"/aar/*/res; do
  [ -n "$(find "$d" -type f)" ] || continue
  res+=(-S "$d")
done
find "$T/aar" -path '*/res/*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item name="\1" type="id"/>#g' \
  -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' {} +

aapt package -f -m --auto-add-overlay \
  -M "$P/src/main/AndroidManifest.xml" \
  -S "$P/src/main/res" "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$GEN" -F "$T/resources.ap_"

# The checked-in R.java keeps its ids: every one that aapt also assigned must be the same.
ids() { sed -n -E 's/.* int ([A-Za-z0-9_]+) ?= ?(0x[0-9a-f]{8});/\1 \2/p' "$1" | sort; }
bad=$(join <(ids "$P/src/main/java/com/valbemex/R.java") <(ids "$GEN/com/valbemex/R.java") | awk '$2 != $3')
[ -z "$bad" ] || { echo "android-prep: resource ids differ from R.java: $bad" >&2; exit 1; }
rm "$GEN/com/valbemex/R.java"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$P/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.valbemex
PROPS
touch "$stamp"
echo "android-prep: $(ls "$AARS" | wc -l) AARs, R for ${#packages[@]} library packages"
