#!/usr/bin/env bash
# Start the app's launcher activity under Robolectric (no emulator) and drive it with typed commands:
#   tools/run-app.sh                 # interactive: where | tree | click <id or text> | menu <id> | back | shot <png> | quit
#   tools/run-app.sh < commands.txt  # scripted
set -euo pipefail
cd "$(dirname "$0")/.."
if [ ! -f target/test-classpath.txt ] || [ ! -f target/test-classes/org/example/proto/AppDriver.class ]; then
  mvn -B -q -DskipTests test-compile >&2
fi
CP="target/test-classes:target/classes:$(cat target/test-classpath.txt)"
# Robolectric reads android-all from the Maven local repository, where the class path already points
ANDROID_ALL_DIR=$(dirname "$(tr ':' '\n' < target/test-classpath.txt | grep '/android-all-' | head -1)")
exec java -cp "$CP" \
  -Drobolectric.usePreinstrumentedJars=false \
  -Drobolectric.offline=true -Drobolectric.dependency.dir="$ANDROID_ALL_DIR" \
  -Drobolectric.logging=stderr \
  org.junit.runner.JUnitCore org.example.proto.AppDriver
