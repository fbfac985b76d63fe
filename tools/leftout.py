#!/usr/bin/env python3
"""Fills left-out.txt by compiling: every file that fails goes on the list with its first error as the
reason, until the build is green. Usage: tools/leftout.py [extra mvn args] (MVN names the mvn command)"""
import os, re, subprocess, sys
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, "left-out.txt")
SRC = os.path.join(ROOT, "target", "src") + "/"
pat = re.compile(r"^\[ERROR\] (?:file://)?" + re.escape(SRC) + r"(\S+?)(?::\[?(\d+)[:,]\d+\]?)\s+(.*)$")
for round in range(40):
    r = subprocess.run([os.environ.get("MVN", "mvn"), "-B", "-o", "compile", "-Dkapt.phase=none"] + sys.argv[1:], cwd=ROOT,
                       capture_output=True, text=True)
    open("/tmp/leftout-last.log", "w").write(r.stdout)
    if r.returncode == 0:
        print("green after", round, "rounds"); break
    first = {}
    for line in r.stdout.splitlines():
        m = pat.match(line)
        if m and m.group(1) not in first:
            first[m.group(1)] = m.group(3).strip()
    if not first:
        print(r.stdout[-5000:]); sys.exit("no file errors found")
    with open(LIST, "a") as f:
        for p, why in sorted(first.items()):
            f.write(f"{p}\t{why[:200]}\n")
    print(f"round {round}: {len(first)} files left out", flush=True)
