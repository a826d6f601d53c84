#!/usr/bin/env bash
# Run by pom.xml (generate-sources) in target/: unpacks the AARs that maven-dependency-plugin copied
# to target/aar (their classes into classes/, the test ones into test-classes/), makes R for the app
# and for each of the app's (not the test) AARs that has resources, and the resource apk that Robolectric loads.
# $1 = project folder, $2 = framework-res.apk to link against.
set -e
base=$1
rm -rf aar-x r
mkdir -p aar-x r classes test-classes/com/android/tools
res="-S $base/src/main/res"; pkgs=""
for a in aar/*.aar; do
  n=$(basename "$a" .aar); d=aar-x/$n; out=classes
  case $n in androidx.test*) out=test-classes;; esac
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $out -x 'META-INF/*'
  done
  if [ $out = classes ] && [ -d "$d/res" ]; then
    res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  -I "$2" $res -A "$base/src/main/assets" -J r --extra-packages "${pkgs#:}" -F resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.brivitix.financas\n' \
  "$base/src/main/AndroidManifest.xml" "$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties
