#!/bin/sh
# Unpacks each AAR's classes into target/classes; makes R, target/resources.ap_ and Robolectric's test_config.
set -e
t=target; res=""; pkgs=""
mkdir -p $t/aar $t/gen $t/classes $t/test-classes/com/android/tools
for a in $t/aars/*.aar; do
  d=$t/aar/$(basename $a .aar)
  rm -rf $d; unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ ! -f $j ] || unzip -qo $j -d $t/classes; done
  [ ! -d $d/res ] || res="$res -S $d/res"
  [ ! -s $d/R.txt ] || pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res $res -A src/main/assets --extra-packages ${pkgs#:} -J $t/gen -F $t/resources.ap_
javac -nowarn -d $t/classes $(find $t/gen -name R.java)
p=$(pwd)
printf 'android_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_resource_apk=%s\nandroid_custom_package=ru.cyvodex.casesimulator\n' \
  $p/src/main/AndroidManifest.xml $p/src/main/assets $p/$t/resources.ap_ > $t/test-classes/com/android/tools/test_config.properties
