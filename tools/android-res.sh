#!/usr/bin/env bash
# Android resources and AARs for a Maven build, with Debian's aapt (packages: aapt android-framework-res unzip).
#  - explodes every AAR listed in target/aar-main.txt / target/aar-test.txt (written by dependency:build-classpath)
#  - puts their classes.jar (and libs/*.jar) into target/classes (test-only AARs: target/test-classes),
#    since Maven puts no AAR on a class path
#  - runs aapt over src/main/res + every AAR's res: target/generated-sources/r/<app package>/R.java (final ids),
#    target/R.txt and target/app-resources.ap_ (the resource APK that Robolectric loads)
#  - writes an R class for every library package from that library's R.txt, with the app's ids
#  - with an android-all jar as 3rd argument: also a small "framework supplement" APK with the public attrs and colors
#    that android-all (API 35) has and Debian's framework-res.apk (API 29) lacks (android:lStar, used by
#    androidx.core >= 1.7.0), at their real ids, given to aapt as a second -I
# usage: android-res.sh <basedir> <builddir> [android-all.jar]
set -euo pipefail
base=${1:?basedir}; build=${2:?builddir}; android_all=${3:-}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v "$AAPT" >/dev/null || { echo "android-res.sh: no $AAPT: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-res.sh: no $FRAMEWORK_RES: apt-get install -y android-framework-res" >&2; exit 1; }

aars=$build/aars
gen=$build/generated-sources/r
mkdir -p "$aars" "$build/classes" "$build/test-classes"

read_list() { [ -s "$1" ] && tr ':' '\n' < "$1" | sed '/^$/d' || true; }
mapfile -t main_aars < <(read_list "$build/aar-main.txt")
mapfile -t test_aars    < <(read_list "$build/aar-test.txt")

# aapt (v1) refuses some things that AARs, built with aapt2, hold. Rewrite them in the exploded copy:
#  <id name="x"/>                        -> <item type="id" name="x"/>
#  <attr format="..." name="android:x"/> -> <attr name="android:x"/>  (re-declaring a framework attr's format)
#  "@id/x" in layouts etc.               -> "@+id/x"                   (reference to an id declared further down)
fix_res_for_aapt1() {
  find "$1" -path '*/values*/*.xml' -type f -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="([^"]+)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
  find "$1" -name '*.xml' ! -path '*/values*' -type f -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
}

# explode <aar>: unzip into $aars/<file name> (once per AAR file); print that folder
explode() {
  local aar=$1 d
  d=$aars/$(basename "$aar" .aar)
  if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qq -o "$aar" -d "$d"
    if [ -d "$d/res" ]; then fix_res_for_aapt1 "$d/res"; fi
    touch "$d/.done"
  fi
  echo "$d"
}
# classes <folder> <class dir>: the AAR's classes.jar and libs/*.jar, unzipped into a class folder
classes() {
  local d=$1 out=$2 j
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qq -o "$j" -d "$out"; fi
  done
  rm -f "$out/META-INF/MANIFEST.MF"
}

res_args=(); declare -A pkg_rtxt=()     # library package -> its AARs' R.txt files
declare -A seen=()
for aar in "${main_aars[@]}"; do
  d=$(explode "$aar"); seen[$aar]=1
  classes "$d" "$build/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then     # its code refers to <its package>.R
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    pkg_rtxt[$pkg]="${pkg_rtxt[$pkg]:-} $d/R.txt"
  fi
done
for aar in "${test_aars[@]}"; do   # test-only AARs (androidx.test:monitor, ...): classes only
  [ -n "${seen[$aar]:-}" ] && continue
  d=$(explode "$aar")
  classes "$d" "$build/test-classes"
done

# framework supplement: <attr>/<color> + <public> for every android.R.attr/color id of android-all missing from
# FRAMEWORK_RES; aapt -x gives it package id 0x01, and aapt merges it with framework-res.apk (it warns, it works)
supplement=()
if [ -n "$android_all" ]; then
  sd=$build/framework-supplement; sapk=$sd/framework-supplement.apk
  if [ ! -f "$sapk" ] || [ "$android_all" -nt "$sapk" ] || [ "$FRAMEWORK_RES" -nt "$sapk" ]; then
    rm -rf "$sd"; mkdir -p "$sd/res/values"
    "$AAPT" dump resources "$FRAMEWORK_RES" 2>/dev/null \
      | sed -n 's/.*spec resource 0x[0-9a-f]* android:\([a-z]*\/[A-Za-z0-9_.]*\):.*/\1/p' | sort -u > "$sd/have.txt"
    for t in attr color; do
      javap -constants -cp "$android_all" "android.R\$$t" \
        | sed -n "s/.*public static final int \([A-Za-z0-9_]*\) = \([0-9]*\);/$t \1 \2/p"
    done | awk 'FNR == NR { have[$0] = 1; next }
      !(($1 "/" $2) in have) {
        if ($1 == "attr") printf "  <attr name=\"%s\" format=\"%s\"/>\n", $2,
            ($2 == "lStar" ? "float" : "reference|string|integer|boolean|color|float|dimension|fraction")
        else printf "  <color name=\"%s\">#ff000000</color>\n", $2
        printf "  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", $1, $2, $3
      }
      BEGIN { print "<resources>" } END { print "</resources>" }' "$sd/have.txt" - > "$sd/res/values/public.xml"
    echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$sd/AndroidManifest.xml"
    "$AAPT" package -f -x -M "$sd/AndroidManifest.xml" -S "$sd/res" -F "$sapk"
  fi
  supplement=(-I "$sapk")
fi

rm -rf "$gen"; mkdir -p "$gen"
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
# 1. app R (final ids: 'switch (v.getId())' compiles), R.txt, resource APK. First -S wins, so the app's res come first.
"$AAPT" package -f -m --auto-add-overlay --no-crunch \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" "${supplement[@]}" \
  -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -J "$gen" \
  --output-text-symbols "$build" \
  -F "$build/app-resources.ap_"

# 2. one R per library package, with the symbols of its R.txt and the app's values. A library's R.txt also lists
#    symbols of the versions it was built against; those the app lacks are left out (its code does not use them).
dropped=0
for pkg in "${!pkg_rtxt[@]}"; do
  out=$gen/${pkg//.//}/R.java
  [ -f "$out" ] && continue          # the app's own package
  mkdir -p "$(dirname "$out")"
  n=$(awk -v pkg="$pkg" -v out="$out" '
    FNR == NR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; jt[k] = $1; next }
    {
      k = $2 " " $3
      if (k in done) next
      done[k] = 1
      if (!(k in val)) { miss++; next }
      if (!($2 in body)) { order[++n] = $2; body[$2] = "" }
      body[$2] = body[$2] sprintf("        public static final %s %s = %s;\n", jt[k], $3, val[k])
    }
    END {
      printf "/* made by android-res.sh from R.txt */\npackage %s;\n\npublic final class R {\n    private R() {}\n", pkg > out
      for (i = 1; i <= n; i++)
        printf "    public static final class %s {\n        private %s() {}\n%s    }\n", order[i], order[i], body[order[i]] > out
      print "}" > out
      print miss + 0
    }' "$build/R.txt" ${pkg_rtxt[$pkg]})
  dropped=$((dropped + n))
done
echo "android-res.sh: R for app + ${#pkg_rtxt[@]} library packages ($dropped stale library symbols left out), $((${#res_args[@]} / 2)) AAR res folders"
