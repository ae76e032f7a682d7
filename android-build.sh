#!/bin/bash
# Run by Maven (generate-sources): unpacks the AARs that copy-dependencies put in target/aars onto
# target/classes, makes R for the app and for every library package with resources, packs the
# resources and assets into target/app.ap_ for Robolectric, and makes the feed server's keys.
set -euo pipefail
cd "$(dirname "$0")"
out=target
rm -rf "$out/aar" "$out/generated-sources/r"
mkdir -p "$out/aar" "$out/classes" "$out/generated-sources/r"
res=()
packages=()
for aar in "$out"/aars/*.aar; do
  dir="$out/aar/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out/classes"
  done
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" --extra-packages "$extra" -F "$out/app.ap_"

# A self-signed certificate for the feed server's https names, and a trust store holding it.
if [ ! -f "$out/feed-trust.jks" ]; then
  rm -f "$out/feed-key.jks" "$out/feed.cer"
  keytool -genkeypair -alias feed -keyalg RSA -keysize 2048 -validity 3650 -dname CN=api.example \
    -ext SAN=dns:api.example,dns:service.example,dns:cookingapp.example,dns:localhost \
    -keystore "$out/feed-key.jks" -storetype JKS -storepass changeit -keypass changeit 2>/dev/null
  keytool -exportcert -alias feed -keystore "$out/feed-key.jks" -storepass changeit -file "$out/feed.cer" 2>/dev/null
  keytool -importcert -noprompt -alias feed -file "$out/feed.cer" \
    -keystore "$out/feed-trust.jks" -storetype JKS -storepass changeit 2>/dev/null
fi
