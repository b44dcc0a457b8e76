#!/usr/bin/env bash
# kotlinc.sh ARGS...: the Kotlin compiler of the pom's version, with the build's flags (probe.sh, bringin.py)
M2=~/.m2/repository; K=$M2/org/jetbrains/kotlin
exec java -Xmx6g -cp "$K/kotlin-compiler-embeddable/2.1.21/kotlin-compiler-embeddable-2.1.21.jar:$K/kotlin-stdlib/2.1.21/kotlin-stdlib-2.1.21.jar:$K/kotlin-script-runtime/2.1.21/kotlin-script-runtime-2.1.21.jar:$K/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar:$K/kotlin-daemon-embeddable/2.1.21/kotlin-daemon-embeddable-2.1.21.jar:$M2/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$M2/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar:$M2/org/jetbrains/annotations/13.0/annotations-13.0.jar" \
  org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 -nowarn -Xnullability-annotations=@android.annotation:warn "$@"
