#!/usr/bin/env bash
# Android resource step, run by exec-maven-plugin in generate-sources. Needs: aapt2 (Debian package aapt), unzip, sed.
# In:  target/aars/*.aar (compile/runtime scope), target/test-aars/*.aar (test scope),
#      the Debian framework-res.apk (API 29) for aapt2 -I
# Out: target/app.ap_ (linked resources, read by Robolectric via test_config.properties),
#      target/generated-sources/r (R.java for the app and for every AAR package that has resources),
#      AAR classes.jar + libs/*.jar unpacked into target/classes (test AARs: target/test-classes)
set -euo pipefail
cd "$(dirname "$0")"
T=target
rm -rf $T/aar $T/app.flata $T/generated-sources/r
mkdir -p $T/aar $T/generated-sources/r $T/classes $T/test-classes
overlays=(); pkgs=()
for f in $T/aars/*.aar $T/test-aars/*.aar; do
  [ -e "$f" ] || continue
  d=$T/aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  case $f in */test-aars/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d $out; done
  [ $out = $T/classes ] && [ -s "$d/R.txt" ] && [ -d "$d/res" ] || continue
  aapt2 compile --dir "$d/res" -o "$d/res.flata"
  overlays+=(-R "$d/res.flata")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
aapt2 compile --dir src/main/res -o $T/app.flata
# library resources as overlays, the app's own last so they win; public.xml in src/main/res pins ids
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  "${overlays[@]}" -R $T/app.flata -o $T/app.ap_ \
  --java $T/generated-sources/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
