#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (their classes go on the class path, their
# res/ into the app's resources), then compiles src/main/res with aapt: R.java for the app and
# for each AAR package, a resource package for Robolectric, and the test_config.properties that
# points Robolectric at it.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
# stubs/databinding/res holds the ids of the data-binding stand-in (package androidx.databinding.library).
res=(-S "$base/src/main/res" -S "$base/stubs/databinding/res")
packages=(androidx.databinding.library)
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar/$name"
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    # Test-only AARs (androidx.test) go on the test class path alone.
    case "$name" in
        androidx.test.*) unzip -qq -o "$dir/classes.jar" '*.class' -d "$target/test-classes"; continue ;;
        *) unzip -qq -o "$dir/classes.jar" '*.class' -d "$target/classes" ;;
    esac
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" "${res[@]}" -I "$framework" \
    -J "$target/generated-sources/r" --extra-packages "$extra" \
    -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=london.secondscreen
PROPS
