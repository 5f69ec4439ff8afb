#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar (the app's) and target/aar-test (Robolectric's),
# puts their classes on the class paths, and links their res/ with the app's res/ through Debian's
# aapt into target/resources.ap_, writing R.java for each AAR package. The app's R stays the
# hand-written one. Run by Maven (pom.xml) from the project root; $1 is the target folder.
set -eu
target=$1
framework=/usr/share/android-framework-res/framework-res.apk
res_args=(); packages=()
unpack() { # aar, folder its classes go to
  local dir=$target/unpacked/$(basename "$1" .aar)
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -qo "$1" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$2"; fi
  if [ -d "$dir/res" ] && [ -s "$dir/R.txt" ]; then
    # aapt v1 knows no <id name="..."/> in values, only <item type="id" name="..."/>
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
}
mkdir -p "$target/classes" "$target/test-classes"
for aar in "$target"/aar/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$target"/aar-test/*.aar; do [ -e "$aar" ] && unpack "$aar" "$target/test-classes"; done
generated=$target/generated-sources/aapt
rm -rf "$generated"; mkdir -p "$generated"
extra=$(IFS=:; echo "${packages[*]:1}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$framework" -F "$target/resources.ap_" -J "$generated" \
  --custom-package "${packages[0]}" ${extra:+--extra-packages "$extra"}
