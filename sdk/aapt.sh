#!/usr/bin/env bash
# Makes R (for mobi.renreria.sdk and every AAR package with resources) and the compiled resources
# with Debian's aapt, and writes the test_config.properties through which Robolectric finds them.
# $1: the project's src/main, $2: the unzipped AARs (androidx-libs/target/aar), $3: this module's target.
set -euo pipefail
main="$1"; aars="$2"; target="$3"
res_copy="$target/aar-res"
gen="$target/generated-sources/aapt"
rm -rf "$res_copy" "$gen"
mkdir -p "$res_copy" "$gen" "$target/test-classes/com/android/tools"

args=(-S "$main/res")
packages=()
for dir in "$aars"/*/; do
    name=$(basename "$dir")
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
    cp -r "$dir/res" "$res_copy/$name"
    # aapt2's forms that Debian's aapt (API 29) does not read.
    find "$res_copy/$name" -path '*/values*/*.xml' -exec sed -i \
        -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
        -e 's|\(<attr name="android:[^"]*"\) format="[^"]*"|\1|g' \
        -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' \
        -e '/<attr name="android:lStar"\s*\/>/d' {} +
    args+=(-S "$res_copy/$name")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id \
    -M "$main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    "${args[@]}" --extra-packages "$extra" \
    -J "$gen" -F "$target/resources.ap_"

# androidx.core reads ColorStateListItem_android_lStar (API 31), which aapt could not define.
find "$gen" -name R.java -exec sed -i \
    's|^\(\s*\)public static int ColorStateListItem_lStar\( *= *.*;\)|&\n\1public static int ColorStateListItem_android_lStar\2|' {} +

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(realpath "$main/AndroidManifest.xml")
android_resource_apk=$(realpath "$target/resources.ap_")
android_custom_package=mobi.renreria.sdk
PROPS
