#!/usr/bin/env bash
# Copies the project's sources into the folder that Maven compiles, less the files that excluded-sources.txt
# names (one path under src/main/java a line, then "#" and why it is left out; blank and "#" lines are skipped).
# usage: sources.sh <src/main/java> <excluded-sources.txt> <output dir>
set -euo pipefail
SRC=$1; LIST=$2; OUT=$3
rm -rf "$OUT"; mkdir -p "$OUT"
declare -A skip=()
while IFS= read -r line; do
  path=${line%%#*}; path=${path//[[:space:]]/}
  [ -n "$path" ] && skip[$path]=1
done < "$LIST"
n=0
while IFS= read -r -d '' f; do
  rel=${f#"$SRC"/}
  [ -n "${skip[$rel]:-}" ] && continue
  mkdir -p "$OUT/$(dirname "$rel")"; cp "$f" "$OUT/$rel"; n=$((n+1))
done < <(find "$SRC" -type f \( -name '*.java' -o -name '*.kt' \) -print0)
echo "sources: $n files compiled, ${#skip[@]} left out (see $LIST)"
