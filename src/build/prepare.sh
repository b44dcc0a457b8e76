#!/usr/bin/env bash
# Runs in generate-sources: picks the sources that the build compiles, unpacks the AARs,
# links the resources with Debian's aapt (R classes and the resource APK that Robolectric reads)
# and puts the AARs' classes on the class path.
set -euo pipefail
BASE="$1"; T="$2"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. sources: src/main/java and stubs/java, less the files named in src/build/not-built.txt
rm -rf "$T/src-built"; mkdir -p "$T/src-built"
(cd "$BASE/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort) > "$T/all-src.txt"
grep -v '^#\|^test:' "$BASE/src/build/not-built.txt" | sed '/^$/d' | sort > "$T/not-built.sorted"
comm -23 "$T/all-src.txt" "$T/not-built.sorted" > "$T/built-src.txt"
(cd "$BASE/src/main/java" && tar cf - -T "$T/built-src.txt") | (cd "$T/src-built" && tar xpf -)
if [ -d "$BASE/stubs/java" ]; then cp -rp "$BASE/stubs/java/." "$T/src-built/"; fi
# tests: src/test/java, less the lines "test:<path>" of not-built.txt (tests of files not built yet)
rm -rf "$T/test-src-built"; mkdir -p "$T/test-src-built"
if [ -d "$BASE/src/test/java" ]; then
  (cd "$BASE/src/test/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort) > "$T/all-test.txt"
  sed -n 's/^test://p' "$BASE/src/build/not-built.txt" | sort | comm -23 "$T/all-test.txt" - > "$T/built-test.txt"
  (cd "$BASE/src/test/java" && tar cf - -T "$T/built-test.txt") | (cd "$T/test-src-built" && tar xpf -)
fi

# 1b. protobuf: protoc and the gRPC plugin from Maven Central (for this machine's CPU) generate the
# messages of src/main/proto into generated-sources/protobuf; where the built sources hold a file of
# the same path, that file is the one built and the generated twin is dropped
if [ -d "$BASE/src/main/proto" ]; then
  case "$(uname -m)" in aarch64|arm64) OSARCH=linux-aarch_64 ;; *) OSARCH=linux-x86_64 ;; esac
  PB="$T/protoc"; mkdir -p "$PB"
  for a in com.google.protobuf:protoc:3.25.5 io.grpc:protoc-gen-grpc-java:1.62.2; do
    f="$PB/$(echo "$a" | cut -d: -f2)-$(echo "$a" | cut -d: -f3)-$OSARCH.exe"
    if [ ! -f "$f" ]; then
      (cd "$BASE" && { mvn -B -q -o dependency:copy -Dartifact="$a:exe:$OSARCH" -DoutputDirectory="$PB" >/dev/null 2>&1 ||
        mvn -B -q dependency:copy -Dartifact="$a:exe:$OSARCH" -DoutputDirectory="$PB"; })
    fi
    chmod +x "$f"
  done
  G="$T/generated-sources/protobuf"; rm -rf "$G"; mkdir -p "$G"
  (cd "$BASE/src/main/proto" && find . -name '*.proto' | sort | xargs "$PB/protoc-3.25.5-$OSARCH.exe" -I. \
    --plugin=protoc-gen-grpc-java="$PB/protoc-gen-grpc-java-1.62.2-$OSARCH.exe" \
    --java_out="$G" --grpc-java_out=@generated=omit:"$G")
  (cd "$G" && find . -name '*.java' | sed 's#^\./##' | sort) | comm -12 - "$T/built-src.txt" | (cd "$G" && xargs -r rm -f)
fi

# 2. AARs: unpack, rewrite what aapt1 cannot read, gather classes; the AARs built on the old support
# library (android.support.*: uCrop) are first rewritten to AndroidX by Google's jetifier (src/build/Jetify.java)
JETIFY=" com.yalantis.ucrop-2.2.0 "
jetify() { # in.aar out.aar
  local J="$T/jetifier"; mkdir -p "$J"
  for a in com.android.tools.build.jetifier:jetifier-processor:1.0.0-beta10 com.android.tools.build.jetifier:jetifier-core:1.0.0-beta10 \
      org.ow2.asm:asm:8.0.1 org.ow2.asm:asm-util:8.0.1 org.ow2.asm:asm-commons:8.0.1 org.ow2.asm:asm-tree:8.0.1 \
      org.ow2.asm:asm-analysis:8.0.1 org.jdom:jdom2:2.0.6 org.jetbrains.kotlin:kotlin-stdlib:1.3.71 com.google.code.gson:gson:2.8.0; do
    [ -f "$J/$(echo "$a" | cut -d: -f2)-$(echo "$a" | cut -d: -f3).jar" ] ||
      (cd "$BASE" && { mvn -B -q -o dependency:copy -Dartifact="$a" -DoutputDirectory="$J" >/dev/null 2>&1 ||
        mvn -B -q dependency:copy -Dartifact="$a" -DoutputDirectory="$J"; })
  done
  java -cp "$J/*" "$BASE/src/build/Jetify.java" "$1" "$2"
}
unpack() { # scope
  local scope="$1"; mkdir -p "$T/aar/$scope" "$T/aar-jars/$scope"
  for a in "$T/aars-$scope"/*.aar; do
    [ -e "$a" ] || continue
    local n; n=$(basename "$a" .aar); local d="$T/aar/$scope/$n"
    case "$JETIFY" in *" $n "*) [ -f "$d/.androidx" ] || rm -rf "$d" ;; esac # unpacked before it was rewritten
    if [ ! -d "$d" ]; then
      case "$JETIFY" in *" $n "*) jetify "$a" "$T/aar/$n-androidx.aar"; a="$T/aar/$n-androidx.aar"; mkdir -p "$d"; touch "$d/.androidx" ;; esac
      mkdir -p "$d"; unzip -qo "$a" -d "$d"
      if [ -d "$d/res" ]; then
        find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id ([^>]*)/>#<item type="id" \1/>#g; s#(<attr) format="[^"]*" (name="android:[^"]*")#\1 \2#g; s#(<attr name="android:[^"]*") format="[^"]*"#\1#g' {} +
      fi
    fi
    [ -f "$d/classes.jar" ] && cp "$d/classes.jar" "$T/aar-jars/$scope/$n.jar"
    if [ -d "$d/libs" ]; then for j in "$d"/libs/*.jar; do [ -e "$j" ] && cp "$j" "$T/aar-jars/$scope/$n-$(basename "$j")"; done; fi
  done
  return 0
}
unpack main; unpack test

# 3. resources: the app's first, then the libraries' that it links (those with a res/ folder)
RES_ARGS=(-S "$BASE/src/main/res"); PKGS=()
mkdir -p "$T/aar/ids/res/values"
{ echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  cat "$T"/aar/main/*/res/layout*/*.xml 2>/dev/null | grep -o '@+id/[A-Za-z0-9_]*' | sort -u | sed 's#@+id/\(.*\)#<item type="id" name="\1"/>#'
  echo '</resources>'; } > "$T/aar/ids/res/values/aar_ids.xml"
for d in "$T"/aar/main/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "$d/res")
    PKGS+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | sed 's/package="\(.*\)"/\1/')")
  fi
done
RES_ARGS+=(-S "$T/aar/ids/res")
mkdir -p "$T/generated-sources/r"
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
# the app's own R classes in other packages that the code imports (aapt writes one full R per package)
PKGS+=(app app.res res com.prilelor.elrorio com.prilelor.video com.prilelor.base)
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" "${RES_ARGS[@]}" \
  -I "$FRAMEWORK" "${ASSETS[@]}" --extra-packages "$EXTRA" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

# 4. library classes onto the class path (main into classes, test into test-classes)
mkdir -p "$T/classes" "$T/test-classes"
for j in "$T"/aar-jars/main/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/*' >/dev/null 2>&1 || true; [ -e "$j" ] && unzip -qo "$j" 'META-INF/*.kotlin_module' -d "$T/classes" >/dev/null 2>&1 || true; done
for j in "$T"/aar-jars/test/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d "$T/test-classes" -x 'META-INF/*' >/dev/null 2>&1 || true; done
exit 0
