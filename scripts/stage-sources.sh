#!/usr/bin/env bash
# Links src/main/java and stubs/ into one source root for both compilers, leaving out the files
# that build-excludes.txt lists (the first commit's files that don't compile yet).
set -euo pipefail
BASE=$1; OUT=$2
python3 - "$BASE" "$OUT" <<'PY'
import os, shutil, sys
base, out = sys.argv[1:3]
shutil.rmtree(out, ignore_errors=True)
excluded = {l.strip() for l in open(os.path.join(base, 'build-excludes.txt')) if l.strip() and not l.startswith('#')}
for root in ('src/main/java', 'stubs'):
    for d, _, files in os.walk(os.path.join(base, root)):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), base)
            if f.endswith(('.java', '.kt')) and rel not in excluded:
                dest = os.path.join(out, os.path.relpath(rel, root))
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                os.symlink(os.path.join(base, rel), dest)
PY
