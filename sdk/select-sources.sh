#!/usr/bin/env bash
# Mirrors the listed folders or files of $1 (the project's src/main/java) into $2 as symbolic links,
# so that $2 is the one source root of what is built.
set -euo pipefail
src="$1"; out="$2"; shift 2
rm -rf "$out"
for path in "$@"; do
    mkdir -p "$out/$(dirname "$path")"
    cp -rs "$src/$path" "$out/$path"
done
