#!/usr/bin/env bash
# probe.sh TREE [OUTDIR]: compiles every source of TREE/src/main/java (+ stubs/java), less the .2/.3 copies,
# Kotlin first then Java, and writes per-file errors. Needs `mvn -o generate-sources` run in TREE once
# (for target/generated-sources/r and target/classes).
# Env FILES=listfile to compile only the listed files (paths relative to src/main/java).
set -u
TREE=$(cd "$1" && pwd); OUT=${2:-$TREE/target/probe}
rm -rf "$OUT"; mkdir -p "$OUT/kt-out" "$OUT/java-out"
if [ ! -f "$TREE/target/cp.txt" ] || [ "$TREE/pom.xml" -nt "$TREE/target/cp.txt" ]; then
  (cd "$TREE" && mvn -B -q -o dependency:build-classpath -DincludeScope=compile -Dmdep.outputFile="$TREE/target/cp.txt" >/dev/null 2>&1 || mvn -B -q dependency:build-classpath -DincludeScope=compile -Dmdep.outputFile="$TREE/target/cp.txt" >/dev/null 2>&1)
fi
CP="$(cat "$TREE/target/cp.txt"):$TREE/target/classes"
SRC="$OUT/src"; mkdir -p "$SRC"
if [ -n "${FILES:-}" ]; then
  (cd "$TREE/src/main/java" && tar cf - -T "$FILES") | (cd "$SRC" && tar xf -)
else
  (cd "$TREE/src/main/java" && tar cf - --exclude='*.[0-9].java' --exclude='*.[0-9].kt' .) | (cd "$SRC" && tar xf -)
fi
[ -d "$TREE/stubs/java" ] && cp -r "$TREE/stubs/java/." "$SRC/"
[ -d "$TREE/target/generated-sources/protobuf" ] && cp -rn "$TREE/target/generated-sources/protobuf/." "$SRC/" 2>/dev/null
cp -r "$TREE/target/generated-sources/r/." "$SRC/"
if [ -n "$(find "$SRC" -name '*.kt' | head -1)" ]; then
  "$(dirname "$0")/kotlinc.sh" -cp "$CP" -d "$OUT/kt-out" "$SRC" > "$OUT/kt-err.txt" 2>&1
fi
find "$SRC" -name '*.java' > "$OUT/java-files.txt"
javac -nowarn -Xmaxerrs 100000 -encoding UTF-8 -proc:none -d "$OUT/java-out" -cp "$CP:$OUT/kt-out" @"$OUT/java-files.txt" > "$OUT/java-err.txt" 2>&1
echo "kotlin errors: $(grep -c '^error:\|: error:' "$OUT/kt-err.txt" 2>/dev/null || echo 0)  java errors: $(grep -c ': error:' "$OUT/java-err.txt")"
