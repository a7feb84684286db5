#!/bin/bash
# Unpacks each AAR that copy-dependencies left in target/aar-files: its res/, R.txt and manifest go
# to target/aar/NAME, its classes to target/classes.
set -e
cd target
for aar in aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    rm -rf "aar/$name" && mkdir -p "aar/$name"
    unzip -qo "$aar" -d "aar/$name" -x 'jni/*' 'assets/*' 'proguard.txt' 'lint.jar'
    if [ -f "aar/$name/classes.jar" ]; then unzip -qo "aar/$name/classes.jar" -x 'META-INF/*' -d classes; fi
done
