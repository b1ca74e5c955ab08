#!/usr/bin/env python3
"""Prepares what the Maven build compiles and tests (run by the pom in generate-sources).

usage: prepare.py BUILD_DIR [all|listed|only:DIR,DIR,...]

1. BUILD_DIR/src-main: src/main/java less the paths in build/excluded.txt (with "all", only those that
   stay out for good),
   plus stubs/ and the R classes that aapt makes, as hard links (copies where links fail).
2. The classes of each AAR that Maven copied to BUILD_DIR/aars/{main,test}: classes.jar and libs/*.jar
   are unpacked into BUILD_DIR/classes (main) or BUILD_DIR/test-classes (test only).
3. Resources: aapt links src/main/res with the AARs' res against Debian's framework-res.apk, writes
   R.java for ru.ralvodex.friendsclub, for every other R package that the sources name and for the
   libraries, packs BUILD_DIR/resources.ap_ and tells Robolectric where it is.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
JAVA = os.path.join(ROOT, 'src', 'main', 'java')
STUBS = os.path.join(ROOT, 'stubs')
RES = os.path.join(ROOT, 'src', 'main', 'res')
MANIFEST = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
EXCLUDED = os.path.join(ROOT, 'build', 'excluded.txt')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'ru.ralvodex.friendsclub'
R_USE = re.compile(r'\b((?:[a-z_][A-Za-z0-9_]*\.)+)R\b(?:\.[a-z]+\b)?')


def excluded_paths(everything):
    """The paths of build/excluded.txt; with everything, only those above the marker (out for good)."""
    paths = []
    if os.path.exists(EXCLUDED):
        for line in open(EXCLUDED, encoding='utf-8'):
            if everything and line.startswith('# ---- below:'):
                break
            line = line.split('#', 1)[0].strip()
            if line:
                paths.append(line.rstrip('/'))
    return paths


def is_excluded(rel, dirs, files):
    if rel in files:
        return True
    parts = rel.split('/')
    return any('/'.join(parts[:i]) in dirs for i in range(1, len(parts)))


def link(src, dst):
    os.makedirs(os.path.dirname(dst), exist_ok=True)
    try:
        os.link(src, dst)
    except OSError:
        shutil.copy2(src, dst)


def sources(build, mode):
    out = os.path.join(build, 'src-main')
    shutil.rmtree(out, ignore_errors=True)
    paths = excluded_paths(mode != 'listed')
    only = tuple(d.rstrip('/') + '/' for d in mode[5:].split(',')) if mode.startswith('only:') else None
    dirs = {p for p in paths if os.path.isdir(os.path.join(JAVA, p))}
    files = set(paths) - dirs
    taken = []
    for base, roots in ((JAVA, True), (STUBS, False)):
        if not os.path.isdir(base):
            continue
        for d, _, names in os.walk(base):
            for n in names:
                if not n.endswith(('.kt', '.java')):
                    continue
                full = os.path.join(d, n)
                rel = os.path.relpath(full, base).replace(os.sep, '/')
                if roots and (is_excluded(rel, dirs, files) or (only and not rel.startswith(only))):
                    continue
                link(full, os.path.join(out, 'main' if roots else 'stubs', rel))
                taken.append(full)
    return out, taken


def unpack_aars(build):
    seen = set()
    libs = []
    for kind, target in (('main', 'classes'), ('test', 'test-classes')):
        folder = os.path.join(build, 'aars', kind)
        if not os.path.isdir(folder):
            continue
        for name in sorted(os.listdir(folder)):
            if not name.endswith('.aar') or name in seen:
                continue
            seen.add(name)
            aar = os.path.join(folder, name)
            dest = os.path.join(build, target)
            mark = os.path.join(build, 'aars', 'unpacked', name)
            res_dir = os.path.join(build, 'aars', 'res', name[:-4])
            with zipfile.ZipFile(aar) as z:
                package = re.search(rb'package="([^"]+)"', z.read('AndroidManifest.xml')).group(1).decode()
                if kind == 'main':
                    libs.append((package, res_dir if any(n.startswith('res/') and not n.endswith('/') for n in z.namelist()) else None))
                if os.path.exists(mark):
                    continue
                for entry in z.namelist():
                    if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                        tmp = os.path.join(build, 'aars', 'tmp.jar')
                        with open(tmp, 'wb') as f:
                            f.write(z.read(entry))
                        with zipfile.ZipFile(tmp) as jar:
                            for c in jar.namelist():
                                if not c.endswith('/') and not c.startswith('META-INF/'):
                                    jar.extract(c, dest)
                        os.remove(tmp)
                    elif entry.startswith('res/') and not entry.endswith('/'):
                        data = z.read(entry)
                        # Debian's aapt knows the framework up to API 29: android:lStar (API 31) is left out
                        if entry.endswith('.xml') and b'lStar' in data:
                            data = re.sub(rb'\s*<attr name="android:lStar"\s*/>', b'', data)
                            data = re.sub(rb'\s*android:lStar="[^"]*"', b'', data)
                            data = re.sub(rb'\s*<item name="android:lStar">[^<]*</item>', b'', data)
                        path = os.path.join(res_dir, entry)
                        os.makedirs(os.path.dirname(path), exist_ok=True)
                        with open(path, 'wb') as f:
                            f.write(data)
            os.makedirs(os.path.dirname(mark), exist_ok=True)
            open(mark, 'w').close()
    return libs


def r_packages(taken):
    """Every package whose R the sources name, less those that the sources declare themselves."""
    named, declared = {APP_PACKAGE}, set()
    for path in taken:
        text = open(path, encoding='utf-8', errors='replace').read()
        pkg = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
        if os.path.basename(path) in ('R.java', 'R.kt') and pkg:
            declared.add(pkg.group(1))
        for m in R_USE.finditer(text):
            p = m.group(1)[:-1]
            if not p.startswith(('android.', 'java.', 'kotlin.')) and p != 'android':
                named.add(p)
    return sorted(named - declared)


def resources(build, out, taken, libs, strict):
    if not (os.path.isdir(RES) and os.path.exists(MANIFEST)):
        return
    gen = os.path.join(out, 'r')
    packages = r_packages(taken) + sorted({p for p, _ in libs})
    args = ['aapt', 'package', '-f', '--auto-add-overlay', '-m', '-J', gen, '-M', MANIFEST,
            '-I', FRAMEWORK, '-F', os.path.join(build, 'resources.ap_'), '-S', RES]
    for _, res in libs:
        if res:
            args += ['-S', os.path.join(res, 'res')]
    args += ['--extra-packages', ':'.join(p for p in packages if p != APP_PACKAGE)]
    os.makedirs(gen, exist_ok=True)
    if subprocess.run(args).returncode != 0:
        if strict:
            sys.exit('aapt failed')
        print('aapt failed: compiling without R', file=sys.stderr)
        return
    config = os.path.join(build, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n'
                % (os.path.join(build, 'resources.ap_'), MANIFEST, APP_PACKAGE))


def main():
    build = os.path.abspath(sys.argv[1])
    mode = sys.argv[2] if len(sys.argv) > 2 else 'listed'
    out, taken = sources(build, mode)
    libs = unpack_aars(build)
    resources(build, out, taken, libs, mode == 'listed')


if __name__ == '__main__':
    main()
