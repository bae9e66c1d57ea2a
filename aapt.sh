#!/usr/bin/env bash
# Packages the resources with Debian's aapt: the app's res/ first, then each androidx AAR's res/.
# Each AAR's classes.jar is unpacked into target/classes; the libraries' R classes go to
# target/generated-sources/aapt, while R.java in src/main/java stays the app's R. The test-only AARs
# (Robolectric's androidx.test) give just their classes, to target/test-classes.
set -euo pipefail
gen=target/generated-sources/aapt
rm -rf target/aar "$gen" && mkdir -p target/aar target/classes target/test-classes "$gen"
for aar in target/test-aars/*.aar; do
  unzip -p "$aar" classes.jar > target/aar/test.jar && unzip -qo target/aar/test.jar -d target/test-classes -x 'META-INF/*'
done
res=() packages=()
for aar in target/aars/*.aar; do
  dir=target/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d target/classes -x 'META-INF/*'; fi
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_ -J "$gen" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
rm "$gen/com/elnenex/futesaovivo/R.java"
