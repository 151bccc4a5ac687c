#!/bin/bash
# Android build steps Maven can't do itself. Args: basedir builddir appPackage
#  1. unpack each AAR copied by maven-dependency-plugin (target/aar-files/{main,test})
#     into target/aar/{main,test}/<artifact>/
#  2. put every AAR's classes.jar (and libs/*.jar) into target/classes (main) or
#     target/test-classes (test-only AARs such as androidx.test:monitor), where javac and
#     surefire see them
#  3. aapt: R.java for the app package and every library package that has an R.txt,
#     and the resources apk Robolectric loads (android_resource_apk)
set -euo pipefail
BASE=$1; OUT=$2; PKG=$3
FW=/usr/share/android-framework-res/framework-res.apk
for t in aapt unzip; do command -v $t >/dev/null || { echo "$t missing: apt-get install aapt android-framework-res unzip" >&2; exit 1; }; done
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }

unpack() { # scope classesDir
  local scope=$1 dest=$2
  rm -rf "$OUT/aar/$scope"; mkdir -p "$OUT/aar/$scope" "$dest"
  [ -d "$OUT/aar-files/$scope" ] || return 0
  for f in "$OUT/aar-files/$scope"/*.aar; do
    [ -e "$f" ] || continue
    d="$OUT/aar/$scope/$(basename "$f" .aar)"
    mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      rc=0; msg=$(unzip -qq -o "$j" -x 'META-INF/*' -d "$dest" 2>&1) || rc=$?
      # rc 11: nothing matched once META-INF/* is left out (e.g. the empty umbrella support-v4)
      [ $rc -eq 0 ] || [ $rc -eq 11 ] || { echo "$msg" >&2; exit $rc; }
    done
  done
}
unpack main "$OUT/classes"
unpack test "$OUT/test-classes"

GEN=$OUT/generated-sources/r
res=(-S "$BASE/src/main/res")   # the first -S wins where two define the same resource
extra=()
for d in "$OUT"/aar/main/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && extra+=("$p")
  fi
done
extras=$(printf '%s\n' "${extra[@]}" | sort -u | { grep -vx "$PKG" || true; } | paste -sd: -)
assets=()
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FW" \
  "${res[@]}" "${assets[@]}" \
  -J "$GEN" \
  --extra-packages "$extras" \
  -F "$OUT/resources.ap_"
echo "android.sh: $((${#res[@]}/2)) res dirs; R for $PKG:$extras"
