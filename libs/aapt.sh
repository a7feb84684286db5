#!/bin/bash
# Makes R.java for the app and for each library package that has resources, the resources APK
# that Robolectric loads, and the test config that points Robolectric at both.
set -e
aars=libs/target/aar
pkgs=$(for m in $aars/*; do [ -s $m/R.txt ] && sed -n 's/.*package="\([^"]*\)".*/\1/p' $m/AndroidManifest.xml; done | sort -u | paste -sd:)
mkdir -p target/generated-sources/r target/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay --extra-packages "$pkgs" -M src/main/AndroidManifest.xml -S src/main/res \
    $(for r in $aars/*/res; do echo -S $r; done) -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r -F target/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<END
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.mivitix.faustopsounds
END
