#!/bin/sh
# Builds ONE resource package from the app's res plus every unpacked AAR's res with Debian's aapt (aapt1),
# and generates R.java for the app package and for every library package (--extra-packages).
# Called by exec-maven-plugin in generate-sources, after dependency:copy-dependencies copied the AAR files
# to <build dir>/aar/{main,test}-files/. Explodes each into <build dir>/aar/{main,test}/<groupId.artifactId>/
# (antrun later unzips their classes.jar onto the class paths), then runs aapt.
# Usage: aapt-package.sh <basedir> <build dir>
set -eu
BASEDIR=$1
BUILD=$2
AAR_DIR=$BUILD/aar/main
OUT=$BUILD/aapt
GEN=$BUILD/generated-sources/aapt
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$FW" ]; then
  echo "aapt or $FW missing: run scripts/install-tools.sh first (apt-get install aapt android-framework-res)" >&2
  exit 1
fi

# explode the AARs (jar is always there with the JDK; no unzip needed)
for kind in main test; do
  rm -rf "$BUILD/aar/$kind"
  mkdir -p "$BUILD/aar/$kind"
  for f in "$BUILD/aar/$kind-files"/*.aar; do
    [ -f "$f" ] || continue
    d="$BUILD/aar/$kind/$(basename "$f" .aar)"
    mkdir -p "$d"
    (cd "$d" && jar xf "$f")
  done
done

# aapt2-only syntax that aapt1 rejects ("Found tag id where item is expected"): <id name="x"/>
# -> <item type="id" name="x"/>. Only the exploded copies under target/ are touched.
find "$BUILD/aar/main" -path '*/res/values*' -name '*.xml' -exec \
  sed -i -e 's#<id \([^>]*[^/]\)/>#<item type="id" \1/>#g' -e 's#<id \([^>]*\)></id>#<item type="id" \1/>#g' {} +

# framework attrs newer than Debian's framework-res.apk (API 29): androidx.core >= 1.7 declares
# android:lStar (API 31) in <declare-styleable ColorStateListItem> ("unable to find attribute
# android:lStar"). Rename it to a local attr "android_lStar": the generated field keeps its name
# (R.styleable.ColorStateListItem_android_lStar), so core's bytecode still links. No-op for core 1.2.0.
find "$BUILD/aar/main" -path '*/res/values*' -name '*.xml' -exec \
  sed -i -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' {} +

# aapt1 can't take a format on a framework attr inside a declare-styleable (constraintlayout: "Attribute
# android:translationX has already been defined"), nor material's <macro>s (aar-res-fix.py)
find "$BUILD/aar/main" -path '*/res/values*' -name '*.xml' -exec \
  sed -i -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
         -e 's#<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
python3 "$(dirname "$0")/aar-res-fix.py" "$BUILD/aar/main"
# aapt1 wants an id defined before a plain @id/ reference (material layouts): make each reference define it
find "$BUILD/aar/main" -path '*/res/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
# resources for API 30+ name framework attrs and colours that framework-res (API 29) lacks; the lower variants stay
find "$BUILD/aar/main" -path '*/res/*' -type d -regex '.*-v\(3[0-9]\)$' -prune -exec rm -rf {} +

rm -rf "$OUT" "$GEN"
mkdir -p "$OUT/assets" "$GEN"

set -- -S "$BASEDIR/src/main/res"
PKGS=""
for aar in "$AAR_DIR"/*/; do
  aar=${aar%/}
  [ -f "$aar/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
  # every library gets an R class (as AGP does): its code may reference its own or its deps' resources
  case ":$PKGS:" in *":$pkg:"*) ;; *) PKGS="${PKGS:+$PKGS:}$pkg" ;; esac
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res" 2>/dev/null)" ]; then
    set -- "$@" -S "$aar/res"
  fi
  if [ -d "$aar/assets" ]; then cp -R "$aar/assets/." "$OUT/assets/"; fi
done
[ -d "$BASEDIR/src/main/assets" ] && cp -R "$BASEDIR/src/main/assets/." "$OUT/assets/"

echo "aapt: extra packages: $PKGS"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -I "$FW" \
  "$@" \
  -A "$OUT/assets" \
  --extra-packages "$PKGS" \
  -J "$GEN" \
  -F "$OUT/resources.ap_"
echo "aapt: wrote $OUT/resources.ap_ and $(find "$GEN" -name R.java | wc -l) R.java files"
