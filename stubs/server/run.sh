#!/bin/sh
# Stands in for the app's servers: builds (when needed) and starts the local replacement server in
# the background on 127.0.0.1, writing target/server.pid and target/server.log.
#   stubs/server/run.sh [--port N]     start (default port 18080)
#   stubs/server/run.sh stop           stop the server this script started, waiting until it has ended
set -e
here=$(cd "$(dirname "$0")" && pwd)
jar="$here/target/amo-server.jar"
pidfile="$here/target/server.pid"
if [ "$1" = stop ]; then
    pid=$(cat "$pidfile" 2>/dev/null) && kill "$pid" 2>/dev/null && while kill -0 "$pid" 2>/dev/null; do sleep 0.1; done || true
    rm -f "$pidfile"
    exit 0
fi
port=18080
[ "$1" = --port ] && port="$2"
if [ ! -f "$jar" ] || [ -n "$(find "$here/src" "$here/seed.json" "$here/default-face.png" "$here/pom.xml" -newer "$jar" 2>/dev/null | head -1)" ]; then
    mvn -B -q -o -f "$here/pom.xml" package || mvn -B -q -f "$here/pom.xml" package
fi
if [ -f "$pidfile" ] && kill -0 "$(cat "$pidfile")" 2>/dev/null; then
    echo "server already running (pid $(cat "$pidfile"))"
    exit 0
fi
nohup java -jar "$jar" --port "$port" > "$here/target/server.log" 2>&1 &
echo $! > "$pidfile"
i=0
until grep -q "listening on" "$here/target/server.log" 2>/dev/null; do
    i=$((i + 1))
    if [ $i -gt 100 ] || ! kill -0 "$(cat "$pidfile")" 2>/dev/null; then
        cat "$here/target/server.log"
        echo "server did not start" >&2
        exit 1
    fi
    sleep 0.1
done
echo "server on http://127.0.0.1:$port/ (pid $(cat "$pidfile"), log $here/target/server.log)"
