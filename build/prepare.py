#!/usr/bin/env python3
"""Prepares what the Maven build compiles and tests (run by the pom in generate-sources).

usage: prepare.py BUILD_DIR [all|listed|only:DIR,DIR,...]

1. BUILD_DIR/src-main: src/main/java less the paths in build/excluded.txt (with "all", only those that
   stay out for good), and BUILD_DIR/src-test: src/test/java less the listed paths that start with test/,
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
TESTS = os.path.join(ROOT, 'src', 'test', 'java')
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
    # plus:DIRS = what compiles now, and the folders DIRS whatever the list says below its marker
    plus = tuple(d if d.endswith(('.kt', '.java')) else d.rstrip('/') + '/' for d in mode[5:].split(',')) \
        if mode.startswith('plus:') else ()
    paths = excluded_paths(mode not in ('listed',) and not plus)
    only = tuple(d.rstrip('/') + '/' for d in mode[5:].split(',')) if mode.startswith('only:') else None
    dirs = {p for p in paths if os.path.isdir(os.path.join(JAVA, p))}
    files = set(paths) - dirs
    good = set(excluded_paths(True)) if plus else set()
    gdirs = {p for p in good if os.path.isdir(os.path.join(JAVA, p))}
    taken = []
    test_out = os.path.join(build, 'src-test')
    shutil.rmtree(test_out, ignore_errors=True)
    for d, _, names in os.walk(TESTS):
        for n in names:
            rel = os.path.relpath(os.path.join(d, n), TESTS).replace(os.sep, '/')
            if n.endswith(('.kt', '.java')) and not is_excluded('test/' + rel, dirs, files):
                link(os.path.join(d, n), os.path.join(test_out, rel))
    for base, roots in ((JAVA, True), (STUBS, False)):
        if not os.path.isdir(base):
            continue
        for d, _, names in os.walk(base):
            for n in names:
                if not n.endswith(('.kt', '.java')):
                    continue
                full = os.path.join(d, n)
                rel = os.path.relpath(full, base).replace(os.sep, '/')
                if roots and (is_excluded(rel, dirs, files) or (only and not rel.startswith(only))) and not (
                        rel.startswith(plus) and not is_excluded(rel, gdirs, good - gdirs)):
                    continue
                link(full, os.path.join(out, 'main' if roots else 'stubs', rel))
                taken.append(full)
    return out, taken


def unpack_aars(build):
    """Unpacks the AARs' classes once; every other class file in the output folders is left from an earlier
    compile and is removed, so that nothing that is now left out still compiles against its old class."""
    seen = set()
    libs = []
    record = os.path.join(build, 'aars', 'unpacked-2.txt')
    kept = set(open(record).read().split('\n')) if os.path.exists(record) else set()
    if not kept:
        shutil.rmtree(os.path.join(build, 'aars', 'unpacked'), ignore_errors=True)
    for target in ('classes', 'test-classes'):
        for d, _, names in os.walk(os.path.join(build, target)):
            for n in names:
                full = os.path.join(d, n)
                if n.endswith('.class') and full not in kept:
                    os.remove(full)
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
                shutil.rmtree(res_dir, ignore_errors=True)
                # aapt2's <macro> values, inlined where they are used (Debian's aapt knows no macros)
                macros = dict(re.findall(rb'<macro name="([^"]+)">([^<]*)</macro>', z.read('res/values/values.xml'))) \
                    if 'res/values/values.xml' in z.namelist() else {}
                for entry in z.namelist():
                    if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                        tmp = os.path.join(build, 'aars', 'tmp.jar')
                        with open(tmp, 'wb') as f:
                            f.write(z.read(entry))
                        with zipfile.ZipFile(tmp) as jar:
                            for c in jar.namelist():
                                if c.startswith('META-INF/') and c.endswith('.kotlin_module'):
                                    # Kotlin reads every META-INF/*.kotlin_module; several AARs share a name
                                    path = os.path.join(dest, 'META-INF', name[:-4] + '-' + os.path.basename(c))
                                    os.makedirs(os.path.dirname(path), exist_ok=True)
                                    with open(path, 'wb') as f:
                                        f.write(jar.read(c))
                                    kept.add(path)
                                elif not c.endswith('/') and not c.startswith('META-INF/'):
                                    kept.add(jar.extract(c, dest))
                        os.remove(tmp)
                    elif entry.startswith('res/') and not entry.endswith('/') and not re.search(r'-v(3[1-9]|[4-9]\d)\b', entry):
                        data = z.read(entry)
                        # Debian's aapt knows the framework up to API 29: android:lStar (API 31) is left out
                        if entry.endswith('.xml') and b'lStar' in data:
                            data = re.sub(rb'\s*<attr name="android:lStar"\s*/>', b'', data)
                            data = re.sub(rb'\s*android:lStar="[^"]*"', b'', data)
                            data = re.sub(rb'\s*<item name="android:lStar">[^<]*</item>', b'', data)
                        if entry.endswith('.xml'):
                            # nor <id> and <macro> tags, nor a format given again to a framework attr
                            data = re.sub(rb'<id name="([^"]+)"\s*/>', rb'<item type="id" name="\1"/>', data)
                            data = re.sub(rb'\s*<macro name="[^"]+">[^<]*</macro>', b'', data)
                            data = re.sub(rb'@macro/([\w.]+)', lambda m: macros[m.group(1)], data)
                            data = re.sub(rb'<attr format="[^"]*" name="(android:[^"]+)"', rb'<attr name="\1"', data)
                            data = re.sub(rb'<dimen name="([^"]+)">([\d.]+%)</dimen>', rb'<item name="\1" type="dimen" format="fraction">\2</item>', data)
                            # an id used before the line that adds it
                            if entry.startswith('res/layout'):
                                data = data.replace(b'"@id/', b'"@+id/')
                        path = os.path.join(res_dir, entry)
                        os.makedirs(os.path.dirname(path), exist_ok=True)
                        with open(path, 'wb') as f:
                            f.write(data)
            os.makedirs(os.path.dirname(mark), exist_ok=True)
            open(mark, 'w').close()
            with open(record, 'w') as f:
                f.write('\n'.join(sorted(kept)))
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
    # androidx.core reads ColorStateListItem_android_lStar from API 31 on; with android:lStar left out above it
    # points at the library's own lStar, which the code reads next anyway
    for d, _, names in os.walk(gen):
        if 'R.java' in names:
            path = os.path.join(d, 'R.java')
            text = open(path, encoding='utf-8').read()
            m = re.search(r'public static final int ColorStateListItem_lStar = (\d+);', text)
            if m and 'ColorStateListItem_android_lStar =' not in text:
                text = text.replace(m.group(0), m.group(0) + '\n        public static final int ColorStateListItem_android_lStar = %s;' % m.group(1))
                open(path, 'w', encoding='utf-8').write(text)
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
