#!/bin/sh
# Makes <dir>/standin.jks (default stubs/server/.keys) for the stand-in server if it is missing:
# a self-signed certificate for the stand-in host names. The server uses it as its key store and
# the app's JVM as its trust store (password "standin"). Never committed.
set -e
dir=${1:-$(dirname "$0")/.keys}
store="$dir/standin.jks"
[ -f "$store" ] && exit 0
mkdir -p "$dir"
tmp="$store.$$.tmp"
keytool -genkeypair -keystore "$tmp" -storetype JKS -storepass standin -keypass standin \
  -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=config.example" \
  -ext "SAN=dns:config.example,dns:vod.example,dns:user.example,dns:pay.example,dns:time.example,dns:feedback.example,dns:img.example,dns:media.example,dns:api.example,dns:www.media.example,dns:www.channel-host.example,dns:localhost,ip:127.0.0.1" \
  >/dev/null 2>&1
# two builds at once: the first key store in place wins
mv -n "$tmp" "$store" 2>/dev/null || true
rm -f "$tmp"
echo "stand-in key store: $store"
