#!/usr/bin/env bash
# Start the app's launcher activity under Robolectric (no emulator) and drive it with typed commands:
#   tools/run-app.sh                 # interactive: where | tree | click <id or text> | menu <id> | type <id> <text> | back
#                                    #   | allow | deny | pick <file> | link <uri> | wait <ms> | shot <png> | quit
#   tools/run-app.sh < commands.txt  # scripted
# The stand-ins keep their data in target/stub-data (system property emoji.stub.data), laid anew from stubs/data
# at each start unless KEEP_DATA=1.
set -euo pipefail
cd "$(dirname "$0")/.."
if [ ! -f target/test-classpath.txt ] || [ ! -f target/test-classes/com/eltevio/emoji/AppDriver.class ]; then
  mvn -B -q -DskipTests test-compile </dev/null >&2
fi
DATA="$PWD/target/stub-data"
if [ "${KEEP_DATA:-0}" != 1 ]; then rm -rf "$DATA"; mkdir -p "$DATA"; cp -r stubs/data/. "$DATA"/; fi
CP="target/test-classes:target/classes:$(cat target/test-classpath.txt)"
# Robolectric reads android-all from the Maven local repository, where the class path already points
ANDROID_ALL_DIR=$(dirname "$(tr ':' '\n' < target/test-classpath.txt | grep '/android-all-' | head -1)")
exec java -cp "$CP" \
  -XX:TieredStopAtLevel=1 -Drobolectric.usePreinstrumentedJars=false \
  -Drobolectric.offline=true -Drobolectric.dependency.dir="$ANDROID_ALL_DIR" \
  -Demoji.stub.data="$DATA" \
  org.junit.runner.JUnitCore com.eltevio.emoji.AppDriver
