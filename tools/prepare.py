#!/usr/bin/env python3
"""Build step before compiling (Maven's initialize phase):
1. target/src: src/main/java less the files left-out.txt names;
2. a fresh target/classes holding every AAR's classes.jar and libs/*.jar;
3. the resources: src/main/res and every AAR's res packaged by Debian's aapt into target/resources.ap_,
   with R for the app, for each library package and for each project package that imports an R;
4. com/android/tools/test_config.properties for Robolectric."""
import glob, os, re, shutil, subprocess, sys, zipfile
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.pelnoren.store"
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import resfix


def sources():
    left = set()
    for line in open(os.path.join(ROOT, "left-out.txt")):
        line = line.split("#")[0].strip()
        if line:
            left.add(line.split()[0])
    src, out = os.path.join(ROOT, "src/main/java"), os.path.join(T, "src")
    shutil.rmtree(out, ignore_errors=True)
    n = 0
    for d, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), src)
            if rel in left:
                continue
            os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
            os.link(os.path.join(d, f), os.path.join(out, rel))
            n += 1
    print(f"prepare: {n} sources, {len(left)} left out")


def aars():
    """Unpacks each AAR once into target/aar/NAME."""
    res = []
    for aar in sorted(glob.glob(os.path.join(T, "aars", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        d = os.path.join(os.environ.get("AAR_CACHE", os.path.join(T, "aar")), name)
        if not os.path.exists(os.path.join(d, ".done")):
            shutil.rmtree(d, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(d)
            jars = [os.path.join(d, "classes.jar")] + glob.glob(os.path.join(d, "libs", "*.jar"))
            for i, jar in enumerate(j for j in jars if os.path.exists(j)):
                with zipfile.ZipFile(jar) as z:
                    for info in z.infolist():
                        if info.is_dir():
                            continue
                        target = info.filename
                        if target.endswith(".kotlin_module"):
                            target = target[:-len(".kotlin_module")] + f"-{name}-{i}.kotlin_module"
                        p = os.path.join(d, "classes", target)
                        os.makedirs(os.path.dirname(p), exist_ok=True)
                        with open(p, "wb") as f:
                            f.write(z.read(info))
            if os.path.isdir(os.path.join(d, "res")):
                resfix.fix(os.path.join(d, "res"))
            open(os.path.join(d, ".done"), "w").close()
        res.append(d)
    return res


def classes(dirs):
    out = os.path.join(T, "classes")
    shutil.rmtree(out, ignore_errors=True)
    for k in ("generated-sources/kapt", "kaptStubs", "generated-sources/r"):
        shutil.rmtree(os.path.join(T, k), ignore_errors=True)
    os.makedirs(out)
    for d in dirs:
        c = os.path.join(d, "classes")
        if os.path.isdir(c):
            subprocess.run(["cp", "-al", "--remove-destination", c + "/.", out], check=True)


def package_of(manifest):
    return re.search(r'package="([^"]+)"', open(manifest).read()).group(1)


def resources(dirs):
    gen = os.path.join(T, "generated-sources", "r")
    os.makedirs(gen, exist_ok=True)
    libs = [d for d in dirs if os.path.isdir(os.path.join(d, "res"))]
    # aapt 10 has no navigation resource type: the graphs go in as xml, and R.navigation names them
    res = os.path.join(T, "app-res")
    shutil.rmtree(res, ignore_errors=True)
    subprocess.run(["cp", "-al", os.path.join(ROOT, "src/main/res"), res], check=True)
    graphs = []
    for nav in glob.glob(os.path.join(res, "navigation*")):
        xml = nav.replace(os.sep + "navigation", os.sep + "xml", 1)
        os.makedirs(xml, exist_ok=True)
        for f in os.listdir(nav):
            text = open(os.path.join(nav, f), encoding="utf-8").read()
            os.unlink(os.path.join(nav, f))  # a hard link to the source: write a new file
            # aapt 10 takes no forward @id references
            open(os.path.join(xml, f), "w", encoding="utf-8").write(text.replace('"@id/', '"@+id/'))
            graphs.append(f[:-4])
        os.rmdir(nav)
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors", "-m", "-J", gen,
           "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK,
           "-F", os.path.join(T, "resources.ap_"), "--output-text-symbols", T,
           "-S", res, "-A", os.path.join(ROOT, "src/main/assets")]
    for d in libs:
        cmd += ["-S", os.path.join(d, "res")]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stderr[-20000:])
        sys.exit("prepare: aapt failed")
    app_r = os.path.join(gen, *APP_PACKAGE.split("."), "R.java")
    text = open(app_r).read()
    text = text.replace("public static final class", "public static class")
    if graphs:
        fields = "".join(f"    public static final int {g} = xml.{g};\n" for g in sorted(set(graphs)))
        text = text.rstrip()[:-1] + f"  public static class navigation {{\n{fields}  }}\n}}\n"
    open(app_r, "w").write(text)
    kinds = re.findall(r"public static class (\w+)", text)
    # every other package reads the app's R through subclasses: static fields resolve through the superclass
    packages = {package_of(os.path.join(d, "AndroidManifest.xml")) for d in dirs
                if os.path.exists(os.path.join(d, "AndroidManifest.xml"))}
    use = re.compile(r"(?<![\w.])R\.[a-z]+\.")
    for d, _, files in os.walk(os.path.join(T, "src")):
        for f in files:
            t = open(os.path.join(d, f), errors="replace").read()
            packages.update(m.group(1)[:-2] for m in re.finditer(r"^import\s+([\w.]+\.R)\b", t, re.M))
            m = re.search(r"^package\s+([\w.]+)", t, re.M)
            if m and use.search(t):
                packages.add(m.group(1))
    packages.discard(APP_PACKAGE)
    for p in sorted(packages):
        body = "".join(f"  public static class {k} extends {APP_PACKAGE}.R.{k} {{}}\n" for k in kinds)
        d = os.path.join(gen, *p.split("."))
        os.makedirs(d, exist_ok=True)
        open(os.path.join(d, "R.java"), "w").write(f"package {p};\n\npublic final class R {{\n{body}}}\n")
    print(f"prepare: resources packaged, R for {len(packages) + 1} packages")


def test_config():
    d = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, "test_config.properties"), "w").write(
        f"android_merged_manifest={ROOT}/src/main/AndroidManifest.xml\n"
        f"android_resource_apk={T}/resources.ap_\n"
        f"android_custom_package={APP_PACKAGE}\n")


if __name__ == "__main__":
    sources()
    dirs = aars()
    classes(dirs)
    resources(dirs)
    test_config()
