#!/bin/sh
# Unpacks the support library's AARs: their classes go to target/classes, their resources and
# the app's go through Debian's aapt into R.java and one resources file for Robolectric.
set -e
target=target
mkdir -p $target/aar $target/classes $target/generated-sources/r
res=""
packages=""
for aar in $target/aars/*.aar; do
    dir=$target/aar/$(basename "$aar" .aar)
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d $target/classes
    fi
    if [ -d "$dir/res" ]; then
        res="$res -S $dir/res"
    fi
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    packages="$packages${packages:+:}$package"
done
aapt package -f -m --auto-add-overlay \
    -J $target/generated-sources/r \
    -M src/main/AndroidManifest.xml \
    -S src/main/res $res \
    -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$packages" \
    -F $target/resources.ap_
