"""Rewrites a library's res/ in place so that Debian's aapt 10 (API 29) takes it: the newer resource syntax
(<id>, <macro>, percentage dimens) in its older form, and what API 29 does not know (android:lStar, the
system colours of API 31+, newer framework attributes, values of API 31+) left out."""
import os, re, shutil

# framework attributes newer than API 29 that libraries set or declare
NEW_ATTRS = ("lStar", "fontVariationSettings_unused", "windowSplashScreen\\w*", "dialogCornerRadius_unused",
             "requestRawExternalStorageAccess", "preferKeepClear", "handwritingBoundsOffset\\w*",
             "accessibilityDataSensitive", "windowOptOutEdgeToEdgeEnforcement", "autoHandwritingEnabled",
             "allowClearUserDataOnFailedRestore", "defaultFocusHighlightEnabled_unused")
NEW = "(?:" + "|".join(NEW_ATTRS) + ")"


def fix(res):
    for d in os.listdir(res):
        m = re.search(r"-v(\d+)", d)
        if m and int(m.group(1)) > 29:
            shutil.rmtree(os.path.join(res, d))
    macros = {}
    files = [os.path.join(dp, f) for dp, _, fs in os.walk(res) for f in fs if f.endswith(".xml")]
    for p in files:
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(p, encoding="utf-8").read()):
            macros[name] = value.strip()
    for p in files:
        t = open(p, encoding="utf-8").read()
        o = t
        t = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', t)
        t = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", t)
        for _ in range(3):
            t = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), t)
        t = re.sub(r'<dimen name="([^"]+)">\s*(-?[\d.]+)%\s*</dimen>',
                   lambda m: f'<item name="{m.group(1)}" type="dimen" format="float">{float(m.group(2)) / 100}</item>', t)
        t = re.sub(r'\s+android:' + NEW + r'="[^"]*"', "", t)
        # a styleable keeps its index for the newer attribute under an app attribute of the same field name
        t = re.sub(r'<attr name="android:(' + NEW + r')"[^>]*/>',
                   r'<attr name="android_\1" format="float|integer|boolean|string|reference|color|dimension"/>', t)
        t = re.sub(r'<item name="android:' + NEW + r'"[^>]*>[^<]*</item>', "", t)
        t = re.sub(r'<attr\b[^>]*name="android:[^>]*>', lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), t)
        t = re.sub(r'@android:color/system_\w+', "#ff808080", t)
        if "/layout" in p or "/menu" in p:
            t = re.sub(r'"@id/', '"@+id/', t)
        t = re.sub(r"<declare-styleable\b.*?</declare-styleable>", dedupe, t, flags=re.S)
        if t != o:
            open(p, "w", encoding="utf-8").write(t)


def dedupe(m):
    seen = set()
    def one(a):
        if a.group(1) in seen:
            return ""
        seen.add(a.group(1))
        return a.group(0)
    return re.sub(r'<attr name="([^"]+)"(?:[^>]*/>|[^>]*>.*?</attr>)', one, m.group(0), flags=re.S)
