#!/bin/bash
# Unpacks the AARs beside our classes (test-only ones beside the tests); aapt makes R and the
# resource APK, which Robolectric finds through test_config.properties.
set -e
t=target a=target/aars res=() pkgs=()
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
for f in $a/*/*.aar; do
  d=${f%.aar}; rm -rf $d; unzip -qo $f -d $d
  [[ $f == $a/test/* ]] && into=$t/test-classes || into=$t/classes
  unzip -qo $d/classes.jar -d $into
  if [[ $into == $t/classes && -d $d/res ]]; then
    res+=(-S $d/res); pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages $(IFS=:; echo "${pkgs[*]}") -J $t/generated-sources/r -F $t/resources.ap_
# Manifest.java is the project's own; aapt's copies of it would clash.
find $t/generated-sources/r -name Manifest.java -delete
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.cytemex.hourglass\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
