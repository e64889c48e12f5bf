#!/usr/bin/env bash
# Stand-in for the app's backend, which can't be had here: creates the local TLS files for the stand-in server.
# Usage: make-tls.sh DIR   -> DIR/server.p12 (self-signed key pair, alias "backend") and DIR/truststore.p12
# (that certificate only). PKCS12, store and key password "changeit". keytool only; nothing is committed.
# Idempotent: existing files are kept unless the SAN list changed (stamp DIR/sans.txt).
set -euo pipefail
dir=${1:?usage: make-tls.sh DIR}
if [ -n "${JAVA_HOME:-}" ] && [ -x "$JAVA_HOME/bin/keytool" ]; then keytool="$JAVA_HOME/bin/keytool"; else keytool=keytool; fi
hosts="audio.example api.example service.example app.audio-portal.example audio-app.example member.example member.audio-portal.example localhost"
san=""
for h in $hosts; do san="${san}dns:$h,"; done
san="${san}ip:127.0.0.1"
mkdir -p "$dir"
if [ -f "$dir/server.p12" ] && [ -f "$dir/truststore.p12" ] && [ "$(cat "$dir/sans.txt" 2>/dev/null)" = "$san" ]; then
  exit 0
fi
rm -f "$dir/server.p12" "$dir/truststore.p12" "$dir/server.crt" "$dir/sans.txt"
"$keytool" -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=audio.example, O=Stand-in backend (local tests)" -ext "SAN=$san" \
  -storetype PKCS12 -keystore "$dir/server.p12" -storepass changeit -keypass changeit >/dev/null 2>&1
"$keytool" -exportcert -rfc -alias backend -keystore "$dir/server.p12" -storepass changeit -file "$dir/server.crt" >/dev/null 2>&1
"$keytool" -importcert -noprompt -alias backend -file "$dir/server.crt" \
  -storetype PKCS12 -keystore "$dir/truststore.p12" -storepass changeit >/dev/null 2>&1
printf '%s' "$san" > "$dir/sans.txt"
echo "make-tls: wrote $dir/server.p12, $dir/truststore.p12 and $dir/server.crt (PEM)"
