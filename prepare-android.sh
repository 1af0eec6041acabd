#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): puts the classes of the AARs that Maven copied into
# target/aar on the class path, and has Debian's aapt make R (for the app and every AAR package)
# and target/app-res.apk, the resources, manifest and assets that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar/x && mkdir -p aar/x classes test-classes generated-sources/r
res=() packages=()
for kind in main test; do
    dest=classes; [ $kind = test ] && dest=test-classes
    for aar in aar/$kind/*.aar; do
        [ -e "$aar" ] || continue
        dir=aar/x/$(basename "$aar" .aar)
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -qq -o "$jar" -d $dest
        done
        if [ $kind = main ]; then
            [ -d "$dir/res" ] && res+=(-S "$dir/res")
            packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
        fi
    done
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$extra" -J generated-sources/r -F app-res.apk
