#!/usr/bin/env python3
"""The Android part of the build, run by Maven (exec, compile phase) after the dependency plugin
has written target/classpath.txt, target/test-aars.txt and target/tools/.

1. unpacks each AAR, jetifies the ones built against android.support, puts their classes on
   target/classes (test-scope AARs on target/test-aar-classes);
2. links src/main/res with the AARs' res through Debian's aapt against framework-res.apk, into
   target/resources.ap_ and one R per package that uses one;
3. compiles the packages named in build/packages.txt (less build/excluded.txt), stubs/* (but the
   backend stand-in) and the R classes: kotlinc 1.7.22 with the Android-extensions plugin, then javac;
4. writes Robolectric's test_config.properties.
Usage: build.py <maven local repository>
"""
import os, re, shutil, subprocess, sys, zipfile, glob

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
SRC = os.path.join(ROOT, "src/main/java")
RES = os.path.join(ROOT, "src/main/res")
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.belromex.supplier"
ANDROIDX = ("androidx", "com/google/android")


def run(cmd, **kw):
    r = subprocess.run(cmd, **kw)
    if r.returncode:
        sys.exit(r.returncode)


def lines(path):
    if not os.path.exists(path):
        return []
    return [l.strip() for l in open(path) if l.strip() and not l.startswith("#")]


def unpack_aars(aars, classes_dir):
    os.makedirs(classes_dir, exist_ok=True)
    unpacked, to_jetify = [], []
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        d = os.path.join(T, "aar", name)
        if not os.path.isdir(d):
            with zipfile.ZipFile(aar) as z:
                z.extractall(d)
            rel = os.path.relpath(aar, REPO)
            if not rel.startswith(ANDROIDX):
                to_jetify += [j for j in [os.path.join(d, "classes.jar")] + glob.glob(d + "/libs/*.jar") if os.path.exists(j)]
            fix_aar_res(d)
            open(os.path.join(d, ".new"), "w").close()
        unpacked.append(d)
    if to_jetify:
        cp = os.pathsep.join(glob.glob(T + "/tools/jetifier/*.jar"))
        run(["java", "-cp", cp, os.path.join(ROOT, "build/Jetify.java")] + to_jetify)
    for d in unpacked:
        if os.path.exists(os.path.join(d, ".new")):
            for j in [os.path.join(d, "classes.jar")] + glob.glob(d + "/libs/*.jar"):
                if os.path.exists(j):
                    with zipfile.ZipFile(j) as z:
                        z.extractall(classes_dir, [n for n in z.namelist() if not n.startswith("META-INF/") or n.endswith(".kotlin_module")])
            os.remove(os.path.join(d, ".new"))
    return unpacked


def fix_aar_res(d):
    """Three rewrites that Debian's aapt v1 needs in newer AAR resources."""
    for path in glob.glob(d + "/res/**/*.xml", recursive=True):
        text = open(path, encoding="utf-8").read()
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        new = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", new)
        new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
        if "/layout" in path:
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            open(path, "w", encoding="utf-8").write(new)


def aar_package(d):
    m = os.path.join(d, "AndroidManifest.xml")
    if os.path.exists(m):
        found = re.search(r'package="([^"]+)"', open(m, encoding="utf-8").read())
        if found:
            return found.group(1)
    return None


def process_app_res(out):
    """Data-binding layouts: drop <layout>/<data> and tag the root view, as the binding compiler does."""
    if os.path.isdir(out):
        shutil.rmtree(out)
    shutil.copytree(RES, out)
    for path in glob.glob(out + "/layout*/*.xml"):
        text = open(path, encoding="utf-8").read()
        if not re.search(r"<layout[\s>]", text):
            continue
        name = os.path.basename(path)[:-4]
        ns = re.search(r"<layout([^>]*)>", text).group(1)
        body = re.sub(r"<\?xml[^>]*>", "", text)
        body = re.sub(r"<layout[^>]*>", "", body, count=1)
        body = re.sub(r"</layout>\s*$", "", body.strip())
        body = re.sub(r"<data>.*?</data>|<data\s*/>", "", body, flags=re.S).strip()
        body = re.sub(r"^\s*<!--.*?-->\s*", "", body, flags=re.S)
        root = re.match(r"<([\w.]+)", body)
        tag = ' android:tag="layout/%s_0"' % name
        body = body[:root.end()] + ns + tag + body[root.end():]
        open(path, "w", encoding="utf-8").write('<?xml version="1.0" encoding="utf-8"?>\n' + body + "\n")


def r_packages(sources):
    pkgs = set()
    for f in sources:
        for m in re.finditer(r"\b((?:[a-z][\w]*\.)+)R\b(?!\w)", open(f, encoding="utf-8").read()):
            p = m.group(1)[:-1]
            if p not in ("android", "com.android.internal") and not p.startswith("androidx.") and not p.startswith("android."):
                pkgs.add(p)
        # a file uses its own package's R without importing it
        pm = re.search(r"^package\s+([\w.]+)", open(f, encoding="utf-8").read(), re.M)
        if pm and re.search(r"\bR\.\w+\.\w+", open(f, encoding="utf-8").read()):
            pkgs.add(pm.group(1))
    return pkgs


def write_aar_r(aars, symbols, out):
    """Each AAR's R holds its own R.txt names with the final values of the linked table."""
    final = {}
    for l in open(symbols):
        parts = l.split(" ", 3)
        final[(parts[1], parts[2])] = l
    for d in aars:
        pkg, rtxt = aar_package(d), os.path.join(d, "R.txt")
        if not pkg or not os.path.exists(rtxt):
            continue
        types = {}
        for l in open(rtxt):
            parts = l.split(" ", 3)
            if len(parts) == 4 and (parts[1], parts[2]) in final:
                types.setdefault(parts[1], []).append(final[(parts[1], parts[2])].rstrip("\n"))
        java = ["package %s;" % pkg, "public final class R {"]
        for t, entries in sorted(types.items()):
            java.append("  public static final class %s {" % t)
            for e in entries:
                kind, _, name, value = e.split(" ", 3)
                java.append("    public static %s %s = %s;" % (kind, name, value) if kind == "int[]"
                            else "    public static final %s %s = %s;" % (kind, name, value))
            java.append("  }")
        java.append("}")
        path = os.path.join(out, pkg.replace(".", "/"), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, "w").write("\n".join(java) + "\n")


def sources():
    files = []
    excluded = set(lines(os.path.join(ROOT, "build/excluded.txt")))
    for entry in lines(os.path.join(ROOT, "build/packages.txt")):
        p = os.path.join(SRC, entry)
        found = [p] if os.path.isfile(p) else glob.glob(p + "/**/*.*", recursive=True)
        files += [f for f in found if f.endswith((".kt", ".java")) and os.path.relpath(f, SRC) not in excluded]
    for d in sorted(glob.glob(os.path.join(ROOT, "stubs/*"))):
        if os.path.basename(d) != "server":
            files += [f for f in glob.glob(d + "/**/*.*", recursive=True) if f.endswith((".kt", ".java"))]
    return sorted(set(files))


def up_to_date(stamp):
    """Nothing under src/main, stubs (but the backend stand-in), build/ or pom.xml is newer than the last build."""
    if not os.path.exists(stamp):
        return False
    newest = os.path.getmtime(os.path.join(ROOT, "pom.xml"))
    for top in ("src/main", "stubs", "build"):
        for d, dirs, files in os.walk(os.path.join(ROOT, top)):
            dirs[:] = [x for x in dirs if not (top == "stubs" and x == "server")]
            newest = max([newest, os.path.getmtime(d)] + [os.path.getmtime(os.path.join(d, f)) for f in files])
    return newest < os.path.getmtime(stamp)


def main():
    global REPO
    REPO = sys.argv[1]
    stamp = os.path.join(T, "build.stamp")
    if up_to_date(stamp):
        return
    cp = open(os.path.join(T, "classpath.txt")).read().strip().split(os.pathsep)
    aars = [p for p in cp if p.endswith(".aar")]
    jars = [p for p in cp if p.endswith(".jar")]
    test_aars = [p for p in open(os.path.join(T, "test-aars.txt")).read().strip().split(os.pathsep) if p.endswith(".aar")]
    classes = os.path.join(T, "classes")
    unpacked = unpack_aars(aars, classes)
    unpack_aars([a for a in test_aars if a not in aars], os.path.join(T, "test-aar-classes"))

    srcs = sources()
    # resources
    app_res, rdir, symbols = os.path.join(T, "res"), os.path.join(T, "generated-sources/r"), os.path.join(T, "r-txt")
    process_app_res(app_res)
    if os.path.isdir(rdir):
        shutil.rmtree(rdir)
    os.makedirs(rdir)
    os.makedirs(symbols, exist_ok=True)
    aar_pkgs = {aar_package(d) for d in unpacked}
    extra = sorted(p for p in r_packages(srcs) if p not in aar_pkgs and p != APP_PACKAGE)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", MANIFEST, "-S", app_res]
    for d in unpacked:
        if os.path.isdir(os.path.join(d, "res")):
            cmd += ["-S", os.path.join(d, "res")]
    cmd += ["-I", FRAMEWORK, "-J", rdir, "--output-text-symbols", symbols, "-F", os.path.join(T, "resources.ap_")]
    if os.path.isdir(os.path.join(ROOT, "src/main/assets")):
        cmd += ["-A", os.path.join(ROOT, "src/main/assets")]
    if extra:
        cmd += ["--extra-packages", ":".join(extra)]
    run(cmd)
    write_aar_r(unpacked, os.path.join(symbols, "R.txt"), rdir)
    rsrcs = glob.glob(rdir + "/**/*.java", recursive=True)

    # kotlinc, then javac
    kout = os.path.join(T, "kotlin-classes")
    if os.path.isdir(kout):
        shutil.rmtree(kout)
    compile_cp = [p for p in jars if "/org/jetbrains/kotlin/kotlin-stdlib/" not in p] + [classes]
    tools = os.path.join(T, "tools")
    kt = [f for f in srcs if f.endswith(".kt")]
    if kt:
        args = ["-no-stdlib", "-no-reflect", "-nowarn", "-jvm-target", "1.8", "-Xskip-metadata-version-check",
                "-Xnullability-annotations=@android.annotation:ignore", "-Xnullability-annotations=@androidx.annotation:warn",
                "-Xplugin=" + glob.glob(tools + "/plugin/*.jar")[0],
                "-P", "plugin:org.jetbrains.kotlin.android:package=" + APP_PACKAGE,
                "-P", "plugin:org.jetbrains.kotlin.android:variant=main;" + app_res,
                "-P", "plugin:org.jetbrains.kotlin.android:experimental=true",
                "-classpath", os.pathsep.join(glob.glob(tools + "/kotlinc/kotlin-stdlib-*.jar") + compile_cp),
                "-d", kout] + srcs + rsrcs
        open(os.path.join(T, "kotlinc.args"), "w").write("\n".join('"%s"' % a.replace("\\", "\\\\") for a in args))
        kc = os.pathsep.join(glob.glob(tools + "/kotlinc/*.jar"))
        run(["java", "-Xmx3g", "-cp", kc, "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "@" + os.path.join(T, "kotlinc.args")])
        shutil.copytree(kout, classes, dirs_exist_ok=True)
    java = [f for f in srcs if f.endswith(".java")] + rsrcs
    args = ["-nowarn", "-proc:none", "-encoding", "UTF-8", "--release", "17", "-Xmaxerrs", "1000",
            "-cp", os.pathsep.join([kout] + compile_cp), "-d", classes] + java
    open(os.path.join(T, "javac.args"), "w").write("\n".join('"%s"' % a for a in args))
    run(["javac", "@" + os.path.join(T, "javac.args")])

    # R's ids are inlined in compiled tests: drop them so that they compile again against this R
    shutil.rmtree(os.path.join(T, "test-classes"), ignore_errors=True)
    # Robolectric reads this from the test class path
    cfg = os.path.join(T, "test-classes/com/android/tools")
    os.makedirs(cfg, exist_ok=True)
    open(os.path.join(cfg, "test_config.properties"), "w").write(
        "android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
        % (MANIFEST, os.path.join(T, "resources.ap_"), APP_PACKAGE))
    open(stamp, "w").close()


if __name__ == "__main__":
    main()
