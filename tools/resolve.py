#!/usr/bin/env python3
"""Resolves the whole graph of toplevel.txt to one (highest) version per artifact and writes them into pom.xml between the deps markers:
every artifact as a direct dependency with a fixed version, its type, and a *:* exclusion.
Maven cannot do this itself (exact version ranges between siblings, POMs without <type>aar</type>)."""
import os, re, subprocess, sys, xml.etree.ElementTree as ET
here = os.path.dirname(os.path.abspath(__file__))
work = "/tmp/resolve-work"
top = [l.strip() for l in open(os.path.join(here, "toplevel.txt")) if l.strip() and not l.startswith("#")]
M2 = os.path.expanduser("~/.m2/repository")
NS = "{http://maven.apache.org/POM/4.0.0}"

def vkey(v):
    return [(1, int(p), "") if p.isdigit() else (0, 0, p) for p in re.split(r"[.\-]", v)] + [(0, 0, "~")]

def pom_path(g, a, v):
    return os.path.join(M2, *g.split("."), a, v, f"{a}-{v}.pom")

missing = set()
def fetch(gavs):
    gavs = [x for x in gavs if not os.path.exists(pom_path(*x)) and x not in missing]
    if not gavs:
        return
    d = "".join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type>"
                "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
                for g, a, v in gavs)
    os.makedirs(work, exist_ok=True)
    open(os.path.join(work, "pom.xml"), "w").write(
        f"""<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>x</groupId>
<artifactId>resolve</artifactId><version>1</version><packaging>pom</packaging><dependencies>{d}</dependencies></project>""")
    r = subprocess.run(["mvn", "-B", "-q", "-f", os.path.join(work, "pom.xml"), "-fae",
                        "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:resolve"], capture_output=True, text=True)
    if r.returncode:
        m = re.search(r"([\w.\-]+):([\w.\-]+):pom:([\w.\-]+) was not found", r.stdout)
        if not m:
            print(r.stdout[-3000:], file=sys.stderr); sys.exit(1)
        print("not served:", m.groups(), file=sys.stderr)
        missing.add(m.groups()); fetch(gavs)

def text(e, tag):
    x = e.find(NS + tag)
    return x.text.strip() if x is not None and x.text else None

cache = {}
def model(g, a, v):
    """(properties, dependencyManagement, dependencies, packaging) with parents merged."""
    key = (g, a, v)
    if key in cache:
        return cache[key]
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        fetch([(g, a, v)])
    if not os.path.exists(p):
        cache[key] = ({}, {}, [], "missing"); return cache[key]
    root = ET.parse(p).getroot()
    props, dm = {}, {}
    par = root.find(NS + "parent")
    if par is not None:
        pp, pdm, _, _ = model(text(par, "groupId"), text(par, "artifactId"), text(par, "version"))
        props.update(pp); dm.update(pdm)
    props.update({"project.version": v, "project.groupId": g, "version": v, "pom.version": v})
    pr = root.find(NS + "properties")
    if pr is not None:
        for c in pr:
            props[c.tag.replace(NS, "")] = (c.text or "").strip()
    def interp(s):
        for _ in range(5):
            if s and "${" in s:
                s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
        return s
    for d in root.findall(f"{NS}dependencyManagement/{NS}dependencies/{NS}dependency"):
        dg, da, dv = interp(text(d, "groupId")), interp(text(d, "artifactId")), interp(text(d, "version"))
        if text(d, "scope") == "import" and dv:
            _, bdm, _, _ = model(dg, da, dv); 
            for k, val in bdm.items(): dm.setdefault(k, val)
        else:
            dm[(dg, da)] = dv
    deps = []
    for d in root.findall(f"{NS}dependencies/{NS}dependency"):
        if text(d, "scope") in ("test", "provided", "system") or text(d, "optional") == "true":
            continue
        dg, da = interp(text(d, "groupId")), interp(text(d, "artifactId"))
        dv = interp(text(d, "version")) or dm.get((dg, da))
        if not dv or "${" in dv:
            print("no version:", g, a, v, "->", dg, da, file=sys.stderr); continue
        dv = dv.strip("[]()").split(",")[0]
        deps.append((dg, da, dv))
    cache[key] = (props, dm, deps, text(root, "packaging") or "jar")
    return cache[key]

chosen = {}
for x in top:
    g, a, v = x.split(":"); chosen[(g, a)] = v
pinned = set(chosen)
done = set()
while True:
    todo = [(g, a, v) for (g, a), v in chosen.items() if (g, a, v) not in done]
    if not todo:
        break
    fetch(todo)
    for g, a, v in todo:
        done.add((g, a, v))
        for dg, da, dv in model(g, a, v)[2]:
            cur = chosen.get((dg, da))
            if (dg, da) in pinned:
                continue
            if cur is None or vkey(dv) > vkey(cur):
                chosen[(dg, da)] = dv
    print(len(chosen), "artifacts", file=sys.stderr)
lines = []
for (g, a), v in sorted(chosen.items()):
    t = model(g, a, v)[3]
    if t == "missing":
        print("left out (no POM served):", g, a, v, file=sys.stderr)
    if t in ("pom", "missing"):
        continue
    typ = "" if t in ("jar", "bundle") else f"<type>{t}</type>"
    lines.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}"
                 f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
pom = os.path.join(here, "..", "pom.xml")
s = open(pom).read()
a, b = s.index("<!-- deps:begin -->"), s.index("<!-- deps:end -->")
open(pom, "w").write(s[:a] + "<!-- deps:begin -->\n" + "\n".join(lines) + "\n    " + s[b:])
print(len(lines), "dependencies written")
