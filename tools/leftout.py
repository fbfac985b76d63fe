#!/usr/bin/env python3
"""Fills left-out.txt by compiling: every file that fails goes on the list with its first error as the
reason, until the build is green. Usage: tools/leftout.py [extra mvn args] (MVN names the mvn command)"""
import os, re, subprocess, sys
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, "left-out.txt")
SRC = os.path.join(ROOT, "target", "src") + "/"
# kotlinc: "file://PATH:L:C msg"; javac: "PATH:[L,C] msg"; javac inside kapt: "PATH:L: error: msg"
pat = re.compile(r"^\[ERROR\] (?:file://)?" + re.escape(SRC) + r"(\S+?):\[?(\d+)(?:[:,]\d+)?\]?:?\s+(?:error: )?(.*)$")


def build(*extra):
    r = subprocess.run([os.environ.get("MVN", "mvn"), "-B", "-o", "compile", *extra] + sys.argv[1:], cwd=ROOT,
                       capture_output=True, text=True)
    open(os.path.join(ROOT, "target", "leftout-last.log"), "w").write(r.stdout)
    errors = {}
    for line in r.stdout.splitlines():
        m = pat.match(line)
        if m:
            errors.setdefault(m.group(1), []).append(m.group(3).strip())
    return r, errors


for round in range(40):
    # the whole build, kapt's Dagger included; where kapt can't analyse broken sources, a build without it finds
    # the files, less those that only miss what Dagger generates
    r, errors = build()
    if r.returncode == 0:
        print("green after", round, "rounds"); break
    if not errors:
        r, errors = build("-Dkapt.phase=none")
        errors = {p: e for p, e in errors.items() if not all("Dagger" in x for x in e)}
    if not errors:
        print(r.stdout[-5000:]); sys.exit("no file errors found")
    with open(LIST, "a") as f:
        for p, e in sorted(errors.items()):
            f.write(f"{p}\t{e[0][:200]}\n")
    print(f"round {round}: {len(errors)} files left out", flush=True)
