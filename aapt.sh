#!/bin/sh
# aapt.sh BASEDIR AAR_LIST JAR_LIST JETIFIER_CP  (lists: ':'-separated local-repo paths from dependency:build-classpath)
# Unpacks the aars, jetifies the support-library ones, compiles the resources with Debian's aapt and writes R and app-res.apk.
set -eu
command -v unzip >/dev/null || { echo "aapt.sh needs unzip (apt-get install unzip)" >&2; exit 1; }
B=$(cd "$1" && pwd); O=$B/target; AARS=$(tr ':' ' ' <"$2"); JARS=$(tr ':' ' ' <"$3"); JCP=$4
FW=/usr/share/android-framework-res/framework-res.apk; PKGS=com.dorretra   # the older files import com.dorretra.R
rm -rf "$O/aars" "$O/jetified" "$O/generated-sources/r"; mkdir -p "$O/aars" "$O/jetified" "$O/classes" "$O/generated-sources/r"
unpack() { rm -rf "$2"; mkdir -p "$2/classes"; unzip -qo "$1" -d "$2"
  for j in "$2/classes.jar" "$2"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d "$2/classes"; fi; done; rm -rf "$2/classes/META-INF"; }
skip() { case "$1" in */androidx/*|*/com/google/android/material/*) return 0;; esac; return 1; }
JET=""; JJ=""
for a in $AARS; do n=$(basename "$a" .aar); unpack "$a" "$O/aars/$n"
  skip "$a" || ! grep -rlqa 'android/support/' "$O/aars/$n/classes" || JET="$JET $a $O/jetified/$n.aar"; done
for j in $JARS; do skip "$j" && continue
  if unzip -p "$j" '*.class' | grep -qa 'android/support/'; then JET="$JET $j $O/jetified/${j##*/}"; JJ="$JJ $O/jetified/${j##*/}"; fi; done
if [ -n "$JET" ]; then echo "jetifying:$JET"
  java -cp "$JCP" "$B/build-tools/Jetify.java" $JET
  for f in "$O"/jetified/*.aar; do if [ -f "$f" ]; then unpack "$f" "$O/aars/$(basename "$f" .aar)"; fi; done
  for f in $JJ; do unzip -qo "$f" -d "$O/classes"; done; rm -rf "$O/classes/META-INF"; fi
RES=""
for a in $AARS; do d=$O/aars/$(basename "$a" .aar); cp -r "$d/classes/." "$O/classes/"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES="$RES -S $d/res"
    PKGS="$PKGS:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"; fi; done
# -S order = priority: the app's res first, then the aars in Maven order
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" $RES \
  -A "$B/src/main/assets" -I "$FW" -J "$O/generated-sources/r" -F "$O/app-res.apk" --extra-packages "$PKGS"
