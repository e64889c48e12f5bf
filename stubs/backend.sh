#!/usr/bin/env bash
# Stand-in for the app's backend, which can't be had here: compiles and runs the local stand-in server.
# Usage (from any directory): bash stubs/backend.sh [extra java options, e.g. -Dbackend.port=8443] &
# Clients need -Djdk.net.hosts.file=stubs/hosts -Djavax.net.ssl.trustStore=target/stub-tls/truststore.p12
# -Djavax.net.ssl.trustStorePassword=changeit (or curl --cacert target/stub-tls/server.crt).
set -euo pipefail
root=$(cd "$(dirname "${BASH_SOURCE[0]}")/.." && pwd)
if [ -n "${JAVA_HOME:-}" ] && [ -x "$JAVA_HOME/bin/java" ]; then bin="$JAVA_HOME/bin/"; else bin=""; fi
classes="$root/target/stubs-classes"
tls="$root/target/stub-tls"
mkdir -p "$classes"
"${bin}javac" -encoding UTF-8 --release 17 -d "$classes" $(find "$root/stubs/java" -name '*.java')
bash "$root/stubs/make-tls.sh" "$tls"
exec "${bin}java" -cp "$classes" \
  -Djdk.net.hosts.file="$root/stubs/hosts" \
  -Dbackend.keystore="$tls/server.p12" \
  -Dbackend.data="$root/stubs/backend-data.txt" \
  "$@" stubs.backend.Backend
