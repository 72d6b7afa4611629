#!/bin/bash
# The resource step (mvn generate-sources): unpacks the library AARs that the pom copied to
# target/aars, puts their classes in target/classes, links src/main/res and every AAR's res/
# with Debian's aapt into the APK that Robolectric loads, and writes one R for the app, its
# modules and each library package.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

res=()
pkgs=(za.co.immedia.fabrik.geekpatrol za.co.immedia.commonresourcekit za.co.immedia.smartbillboards)
for aar in "$T"/aars/*.aar; do
  d=$T/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$T/classes"; fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
    # Debian's aapt (API 29 framework) takes less than aapt2: no android:lStar, no forward @id
    # references, no format on an android: attribute, no <id> tag
    find "$d/res" -name '*.xml' -exec sed -i -e '/name="android:lStar"/d' -e 's/"@id\//"@+id\//g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' -e 's/<id name=/<item type="id" name=/g' {} +
    res+=(-S "$d/res")
  fi
done

extra=$(printf '%s\n' "${pkgs[@]}" | grep -v '^za.co.immedia.alchemy$' | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.apk" --extra-packages "$extra"

# androidx.core reads R.styleable.ColorStateListItem_android_lStar: point it at lStar's index
find "$T/generated-sources/r" -name R.java -exec sed -i \
  's/^\(\s*public static int ColorStateListItem_lStar\s*=\s*\([0-9]*\);\)/\1 public static int ColorStateListItem_android_lStar=\2;/' {} +

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.apk
android_merged_assets=$PWD/src/main/assets
android_custom_package=za.co.immedia.alchemy
PROPS
