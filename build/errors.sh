#!/usr/bin/env bash
# Compiles the whole tree without build/excluded.txt and prints the errors per folder (not run by CI).
# usage: build/errors.sh [BUILD_DIR] [DEPTH] [DIR,DIR,...]   (defaults: target-all, 3 folder levels)
# With folders (relative to src/main/java), only they (and stubs/) are compiled: quicker, for a part
# that imports nothing outside them. With plus:DIR,FILE,... what compiles now is compiled with those folders and files.
# The full list is left in BUILD_DIR/errors.txt, one "path:line:col: message" a line.
cd "$(dirname "$0")/.."
out=$(realpath -m "${1:-target-all}"); depth=${2:-3}; mode=all
case "${3:-}" in "") ;; plus:*) mode=$3 ;; *) mode="only:$3" ;; esac
# at most three whole-tree compiles at once on this machine: wait for a free slot
exec 9>/tmp/errors-sh.slot.$((RANDOM % 3))
flock 9
mvn -B -q -DbuildDir="$out" -Dprepare.mode="$mode" compile > "$out.log" 2>&1
python3 - "$out" "$depth" <<'PY'
import collections, re, sys
out, depth = sys.argv[1], int(sys.argv[2])
rows, per = [], collections.Counter()
for line in open(out + '.log', encoding='utf-8', errors='replace'):
    m = re.search(r'(?:^|\s)(?:file://)?' + re.escape(out) + r'/src-main/(?:main|stubs|r)/([^:]+):\[?(\d+)[:,](\d+)\]?:? (.*)', line.rstrip())
    if m and line.startswith("[ERROR]"):
        rows.append('%s:%s:%s: %s' % m.groups())
        per['/'.join(m.group(1).split('/')[:depth])] += 1
open(out + '/errors.txt', 'w').write('\n'.join(rows) + '\n')
for folder, n in sorted(per.items()):
    print('%7d  %s' % (n, folder))
print('%7d  errors in %d files' % (len(rows), len({r.split(':')[0] for r in rows})))
PY
