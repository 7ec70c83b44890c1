#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin copied to
# target/aars (classes into target/classes, test-only ones into target/test-classes) and runs
# Debian's aapt once, which writes R for the app and each library, and target/resources.ap_ for
# Robolectric.
set -euo pipefail
framework=$1
cd "$(dirname "$0")/.."
root=$(pwd)
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/r $t/aar-x
res_args=()
packages=()
for scope in main test; do
  dest=$t/classes; [ $scope = test ] && dest=$t/test-classes
  for aar in $t/aars/$scope/*.aar; do
    [ -e "$aar" ] || continue
    x=$t/aar-x/$(basename "$aar" .aar)
    rm -rf "$x"; mkdir -p "$x"
    (cd "$x" && jar xf "$root/$aar")
    for j in "$x"/classes.jar "$x"/libs/*.jar; do
      if [ -e "$j" ]; then (cd $dest && jar xf "$root/$j"); fi
    done
    if [ $scope = main ] && [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
      res_args+=(-S "$x/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n 1)")
    fi
  done
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A src/main/assets -I "$framework" -J $t/generated-sources/r --extra-packages "$extra" \
  -F $t/resources.ap_
