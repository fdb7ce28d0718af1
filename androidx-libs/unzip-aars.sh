#!/usr/bin/env bash
# Unzips each AAR in $1/aar-files into $1/aar/<name>/ and its classes.jar and libs/*.jar into $1/classes.
set -euo pipefail
target="$1"
mkdir -p "$target/aar" "$target/classes"
for aar in "$target"/aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar/$name"
    [ -f "$dir/.unzipped" ] && continue
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
    done
    touch "$dir/.unzipped"
done
