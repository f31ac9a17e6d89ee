#!/usr/bin/env bash
# Android build step for Maven (run by exec-maven-plugin in phase generate-sources,
# after maven-dependency-plugin copied every AAR to target/aar/<scope>/<artifact>-<version>.aar).
#
#  0. each AAR is unzipped to target/aars/<scope>/<artifact>-<version>/ (once).
#  1. AAR classes onto the class path: classes.jar (and libs/*.jar) of each AAR are
#     extracted into target/classes (compile/runtime scope) or target/test-classes
#     (test scope).  Maven itself puts no AAR on any class path.
#  2. aapt (v1, Debian package "aapt") compiles src/main/res plus every AAR's res/
#     against framework-res.apk (API 29, Debian package "android-framework-res"):
#       - target/generated-sources/aapt/<app package>/R.java, plus a small R.java for
#         every AAR package with resources (its nested classes extend the app's),
#       - target/app.ap_ : binary resources + compiled manifest (Robolectric reads it),
#       - target/R.txt   : the symbol table.
#  3. target/test-classes/com/android/tools/test_config.properties tells Robolectric
#     (binary resources mode) where the resource apk is (and the manifest, package).
#
# usage: android-res.sh <basedir> <build-dir> <app-package>
set -euo pipefail

base=$(cd "${1:?basedir}" && pwd)
target=${2:?build directory}
pkg=${3:?app package}
mkdir -p "$target"
target=$(cd "$target" && pwd)

aars=$target/aars
gen=$target/generated-sources/aapt
apk=$target/app.ap_
manifest=$base/src/main/AndroidManifest.xml
res=$base/src/main/res
assets=$base/src/main/assets
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

# --- tools -----------------------------------------------------------------------
if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$framework" ]; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null 2>&1; then
    echo "[android-res] installing Debian packages aapt android-framework-res"
    apt-get update -q >/dev/null
    DEBIAN_FRONTEND=noninteractive apt-get install -y -q aapt android-framework-res >/dev/null
  else
    echo "[android-res] ERROR: need 'aapt' and $framework (apt-get install aapt android-framework-res)" >&2
    exit 1
  fi
fi

# --- 0. unzip the AARs -------------------------------------------------------------
for f in "$target"/aar/*/*.aar; do
  [ -f "$f" ] || continue
  scope=$(basename "$(dirname "$f")")
  d=$aars/$scope/$(basename "$f" .aar)
  mark=$d/.prepared
  if [ ! -f "$mark" ] || [ "$f" -nt "$mark" ]; then
    rm -rf "$d"
    mkdir -p "$d"
    unzip -qo "$f" -d "$d"
    # AARs are built for aapt2; some constructs in them stop aapt v1:
    #   values:  <id name="x"/>                          -> <item type="id" name="x"/>
    #   values:  <attr format="float" name="android:x"/>  -> <attr name="android:x"/>  (a reference, not a definition)
    #   values:  <dimen name="x">30%</dimen>              -> <item name="x" type="dimen" format="fraction">30%</item>
    #   layouts: forward references "@id/x" to ids that a later "@+id/x" creates -> "@+id/x"
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
        -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
        -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' \
        -e 's#<dimen name="\([^"]*\)">\([-0-9.]*%p\{0,1\}\)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
      # folders for API 30+ (e.g. values-v31 with @android:color/system_*) can't link against
      # the API 29 framework-res.apk: drop them; the unqualified folders stay as fallback.
      for q in "$d"/res/*-v[0-9]*; do
        v=${q##*-v}; v=${v%%-*}
        if [ -d "$q" ] && [ "$v" -ge 30 ] 2>/dev/null; then rm -rf "$q"; fi
      done
    fi
    touch "$mark"
  fi
done

# --- 1. AAR classes onto the class path ------------------------------------------
extract_classes() { # <aar dir> <destination>
  local d=$1 dest=$2 j
  mkdir -p "$dest"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    # -o overwrite, -q quiet; the AAR's MANIFEST.MF is of no use to us
    unzip -qo "$j" -d "$dest"
done
  rm -f "$dest/META-INF/MANIFEST.MF"
}

for scope_dir in "$aars"/*/; do
  [ -d "$scope_dir" ] || continue
  scope=$(basename "$scope_dir")
  case $scope in
    test) dest=$target/test-classes ;;
    *)    dest=$target/classes ;;
  esac
  # the stamp lives in the destination, so "rm -rf target/classes" re-extracts
  stamp=$dest/.aar-classes-$scope
  if [ ! -f "$stamp" ] || [ -n "$(find "$scope_dir" -name classes.jar -newer "$stamp" -print -quit)" ]; then
    for d in "$scope_dir"*/; do
      extract_classes "$d" "$dest"
    done
    touch "$stamp"
  fi
done

# --- 2. aapt ---------------------------------------------------------------------
# Library res dirs, and the packages whose R class the library code expects.
# Only compile/runtime AARs take part (test AARs such as androidx.test:monitor have no res).
s_args=(-S "$res")
extra=()
for scope_dir in "$aars"/*/; do
  [ "$(basename "$scope_dir")" = test ] && continue
  for d in "$scope_dir"*/; do
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      s_args+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ] || { [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; }; then
      p=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
      [ -n "$p" ] && [ "$p" != "$pkg" ] && extra+=("$p")
    fi
done
done
extra_joined=$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd: -)

a_args=()
[ -d "$assets" ] && a_args=(-A "$assets")

# up to date? (nothing in res/, assets/, the manifest, the AARs or this script is newer than the apk)
inputs_stamp=$target/aars/.inputs
inputs=("$res" "$manifest" "$target/aar" "${BASH_SOURCE[0]}")
[ -d "$assets" ] && inputs+=("$assets")
if [ -f "$apk" ] && [ -f "$inputs_stamp" ] && [ -d "$gen" ] \
   && [ -f "$target/test-classes/com/android/tools/test_config.properties" ] \
   && [ -z "$(find "${inputs[@]}" -newer "$apk" -print -quit)" ]; then
  echo "[android-res] up to date: $apk"
  exit 0
fi
rm -f "$target"/aars/.inputs-*

rm -rf "$gen"
mkdir -p "$gen"
# aapt writes R.java for the app package only; each library package gets a tiny R whose nested classes extend the app's (the JVM resolves a static field
#   through superclasses, so the libraries' getstatic androidx/appcompat/R$id.x finds it).
#   javac then compiles ~40k R fields instead of ~40k per library package.

aapt package -f -m \
  --auto-add-overlay \
  --no-version-vectors \
  -M "$manifest" \
  -I "$framework" \
  "${s_args[@]}" \
  "${a_args[@]}" \
  -J "$gen" \
  --output-text-symbols "$target" \
  -F "$apk"

app_r=$gen/${pkg//.//}/R.java
sed -i 's/public static final class \([a-z_]*\) {/public static class \1 {/' "$app_r"
kinds=$(sed -n 's/^ *public static class \([a-z_]*\) {.*/\1/p' "$app_r")
for p in ${extra_joined//:/ }; do
    mkdir -p "$gen/${p//.//}"
    {
      echo "package $p;"
      echo "/** Generated by android-res.sh: the resources of $pkg, seen from $p. */"
      echo "public final class R {"
      echo "    private R() {}"
      for k in $kinds; do
        echo "    public static final class $k extends $pkg.R.$k {}"
      done
      echo "}"
    } > "$gen/${p//.//}/R.java"
done

# --- 3. Robolectric build-system config (binary resources) -----------------------
cfg=$target/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$apk
android_custom_package=$pkg
EOF

touch "$inputs_stamp"
echo "[android-res] R.java for $pkg + $(echo "$extra_joined" | tr ':' '\n' | grep -c .) library packages; resources in $apk"
