#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes into the class folders, resources beside them) and links
# the app's resources with them through Debian's aapt, writing R.java for the app and each library.
# Usage: resources.sh <target dir> <app package>
set -euo pipefail
target=$1
app_package=$2
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
aars=$target/aars
mkdir -p "$aars" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

# unpack <aar> <class folder>: prints the unpacked folder
unpack() {
  local aar=$1 classes=$2 dir
  dir=$aars/$(basename "$aar" .aar)
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      # Forms that Debian's aapt rejects, rewritten in the unpacked copy only.
      find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
      find "$dir/res" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'
    fi
  fi
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes" -x "META-INF/*" 2>/dev/null
  for jar in "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$classes" -x "META-INF/*" 2>/dev/null
  done
  echo "$dir"
}

read_list() { [ -s "$1" ] && tr ':' '\n' < "$1" | grep '\.aar$' || true; }

resources=() packages=() aar_assets=()
main_list=$(read_list "$target/aars-main.txt")
for aar in $main_list; do
  dir=$(unpack "$aar" "$target/classes")
  [ -d "$dir/res" ] && resources+=(-S "$dir/res")
  # A library's assets go into the app's, as in an Android build (libphonenumber-android's metadata).
  [ -d "$dir/assets" ] && aar_assets+=(-A "$dir/assets")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
for aar in $(read_list "$target/aars-test.txt"); do
  grep -qxF "$aar" <<<"$main_list" || unpack "$aar" "$target/test-classes" >/dev/null
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
assets+=("${aar_assets[@]}")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resources[@]}" "${assets[@]}" \
  -I "$framework" -J "$target/generated-sources/r" ${extra:+--extra-packages "$extra"} \
  --custom-package "$app_package" --output-text-symbols "$target" -F "$target/app.ap_"
