#!/usr/bin/env bash
# Packages the app's resources with aapt: target/app.apk, with the ids of R.java.
# Usage: package-resources.sh ANDROID_ALL_JAR MONITOR_AAR (run from the project root).
set -euo pipefail
android_jar=$1
monitor_aar=$2

# R.java holds the ids; public.xml, derived from it, makes aapt keep them.
mkdir -p target/ids/values
awk '
  /static final class/ { type = $5 }
  /public static int/ {
    name = $4; id = $6; sub(/;$/, "", id)
    if (type == "style") gsub(/_/, ".", name)
    printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", type, name, id
  }
  BEGIN { print "<resources>" }
  END { print "</resources>" }
' src/main/java/com/welvarel/family/R.java > target/ids/values/public.xml

aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S target/ids \
  -I "$android_jar" -F target/app.apk

# androidx.test:monitor comes as an AAR; its classes go on the tests' class path.
mkdir -p target/monitor
(cd target/monitor && jar xf "$monitor_aar" classes.jar)
