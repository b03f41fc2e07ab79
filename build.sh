#!/bin/sh
# From the pom: AAR classes, then R and resources by aapt, for Robolectric.
set -e
cd target
mkdir -p classes/com/android/tools gen
for a in aars/*.aar; do
  unzip -qo $a -d ${a%.aar}
  for j in ${a%.aar}/classes.jar ${a%.aar}/libs/*.jar; do if [ -f $j ]; then unzip -qo $j -d classes; fi; done
done
# aapt1 reads no "@id/" forward references, nor formats on android: attrs
sed -i 's|"@id/|"@+id/|g' aars/*/res/layout*/*.xml
sed -i 's|<attr format="[^"]*" name="android:|<attr name="android:|g' aars/*/res/values/values.xml
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $(ls -d aars/*/res | sed 's/^/-S /') \
  --extra-packages $(sed -n 's/.*package="\([^"]*\)".*/\1/p' aars/*/AndroidManifest.xml | paste -sd:) \
  -I /usr/share/android-framework-res/framework-res.apk -J gen -F resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=ir.sabadland.android\n' \
  "$PWD/../src/main/AndroidManifest.xml" "$PWD/resources.ap_" > classes/com/android/tools/test_config.properties
