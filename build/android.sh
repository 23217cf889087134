#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class paths and runs Debian's aapt:
# R classes for the app (and every library package) plus the resource package Robolectric reads.
set -euo pipefail
base=$1; target=$2
classes=$target/classes; test_classes=$target/test-classes
rdir=$target/generated-sources/r; libr=$target/generated-sources/r-lib; gen=$target/aapt-gen
mkdir -p "$classes" "$test_classes"

unpack() { # aar-dir class-dir
    for aar in "$target/aars/$1"/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        [ "$1" = test ] && [ -e "$target/aars/main/$name.aar" ] && continue
        out=$target/aar/$name
        if [ ! -e "$out/.done" ]; then
            rm -rf "$out"; mkdir -p "$out"
            unzip -q -o "$aar" -d "$out"
            for jar in "$out"/classes.jar "$out"/libs/*.jar; do
                [ -e "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$2" 2>/dev/null
            done
            touch "$out/.done"
        fi
        echo "$out"
    done
}
main_dirs=$(unpack main "$classes")
unpack test "$test_classes" > /dev/null

assets=; [ -d "$base/src/main/assets" ] && assets=$base/src/main/assets
res_args=(-S "$base/src/main/res"); packages=com.pelnetro.netlinks
for d in $main_dirs; do
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages=$packages:$pkg
done
rm -rf "$gen" "$rdir" "$libr"; mkdir -p "$gen" "$rdir/com"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    "${res_args[@]}" ${assets:+-A "$assets"} \
    -J "$gen" --extra-packages "$packages" -F "$target/app.ap_"
# The app's R classes go where kotlinc reads too; the libraries' R classes only to javac.
mv "$gen/com/pelnetro" "$rdir/com/"
mv "$gen" "$libr"

mkdir -p "$test_classes/com/android/tools"
cat > "$test_classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/app.ap_
android_custom_package=com.pelnetro.zhangzhoupark
PROPS
