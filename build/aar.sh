#!/bin/sh
# Unpacks each AAR that maven-dependency-plugin copied to target/aar: its classes go on the class path
# (androidx.test's into target/test-classes, Robolectric needs them), its res/ goes to aapt, which
# links the app's resources against Debian's framework-res.apk and writes R and target/resources.ap_.
set -e
top=$(pwd)
mkdir -p target/classes target/test-classes target/generated-sources/r
res=""
for aar in target/aar/*.aar; do
  dir=target/aar/$(basename "$aar" .aar)
  rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "$top/$aar")
  case "$aar" in *androidx.test*) out=target/test-classes ;; *) out=target/classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then (cd "$out" && jar xf "$top/$jar"); fi
  done
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then res="$res -S $dir/res"; fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  --extra-packages android.support.v7.appcompat:android.support.v7.recyclerview:android.support.compat:android.support.coordinatorlayout \
  -F target/resources.ap_
