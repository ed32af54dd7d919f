#!/bin/sh
# Unpacks the AndroidX AARs that Maven copied to target/aar (and target/test-aar), puts their classes on
# the class path (target/classes, target/test-classes) and compiles the app's res/ with theirs by
# Debian's aapt: R.java for the app and for each library, and the resource apk Robolectric reads.
set -e
T=target; res="-S src/main/res"; pkgs=""
for f in $T/aar/*.aar; do
  d=${f%.aar}; rm -rf "$d"; unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
  [ -d "$d/res" ] || continue
  # aapt 1 reads neither aapt2's <id name=.../> nor API 30's android:lStar: same meaning, older spelling.
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
    -e 's/<id name=/<item type="id" name=/g' \
    -e 's/<attr name="android:lStar"\/>/<attr name="android_lStar" format="float"\/>/' {} +
  res="$res -S $d/res"
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
mkdir -p $T/test-classes
for f in $T/test-aar/*.aar; do
  [ -e "$f" ] || continue
  d=${f%.aar}; unzip -qo "$f" classes.jar -d "$d"; unzip -qo "$d/classes.jar" -d $T/test-classes
done
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "${pkgs#:}"
