#!/usr/bin/env python3
"""Rewrites build/excluded.txt so that the build compiles: what fails, and what then fails without it, stays out.

usage: build/settle.py [BUILD_DIR]      (default target-settle; not run by CI)

The lines above the marker in build/excluded.txt are kept as they are (what stays out for good, with its
reason). Below it, the list starts from the files that fail in a whole-tree compile and grows, compile after
compile, by every file that then fails (with the files that import its names, and theirs), until Kotlin
and javac both pass, for the tests too (test/ lines name files of src/test/java whose code is not in the
build yet). A folder all of whose files are out is written as the folder.
"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
JAVA = os.path.join(ROOT, 'src', 'main', 'java')
LIST = os.path.join(ROOT, 'build', 'excluded.txt')
MARK = '# ---- below: not compiling yet (written by build/settle.py) ----'


def compile_errors(build, mode):
    log = build + '.log'
    with open(log, 'w') as f:
        rc = subprocess.run(['mvn', '-B', '-q', '-DbuildDir=' + build, '-Dprepare.mode=' + mode, 'test-compile'],
                            cwd=ROOT, stdout=f, stderr=subprocess.STDOUT).returncode
    failing, other = set(), []
    pattern = re.compile(r'^\[ERROR\] (?:file://)?' + re.escape(build) + r'/src-(main/main|main/stubs|main/r|test)/([^:]+):\[?\d+[:,]\d+')
    for line in open(log, encoding='utf-8', errors='replace'):
        m = pattern.match(line)
        if m and m.group(1) == 'main/main':
            failing.add(m.group(2))
        elif m and m.group(1) == 'test':
            failing.add('test/' + m.group(2))
        elif m:
            other.append(line.rstrip())
    return rc, failing, other


DECL = re.compile(r'^(?:(?:public|internal|private|abstract|final|open|sealed|data|enum|annotation|inline|value|fun|static)\s+)*'
                  r'(?:class|interface|object|typealias|fun|val|var|@interface|enum)\s+(?:<[^>]*>\s*)?(?:[\w.]+\.)?(\w+)', re.M)


def importers(failing, rest):
    """The files that import a name declared at the top of a failing file: they fail next without it."""
    names = set()
    for rel in failing:
        if rel.startswith('test/'):
            continue
        text = open(os.path.join(JAVA, rel), encoding='utf-8', errors='replace').read()
        pkg = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
        prefix = pkg.group(1) + '.' if pkg else ''
        names.add(prefix + os.path.splitext(os.path.basename(rel))[0])
        names.update(prefix + n for n in DECL.findall(text))
    out = set()
    for rel in rest:
        text = open(os.path.join(JAVA, rel), encoding='utf-8', errors='replace').read()
        if any(i in names for i in re.findall(r'^\s*import\s+(?:static\s+)?([\w.]+)', text, re.M)):
            out.add(rel)
    return out


def all_files():
    out = set()
    for d, _, names in os.walk(JAVA):
        for n in names:
            if n.endswith(('.kt', '.java')):
                out.add(os.path.relpath(os.path.join(d, n), JAVA).replace(os.sep, '/'))
    return out


def folded(paths, files):
    """Folders whose files are all out are written as the folder."""
    by_dir = {}
    for f in files:
        parts = f.split('/')
        for i in range(1, len(parts)):
            by_dir.setdefault('/'.join(parts[:i]), []).append(f)
    out, done = [], set()
    for d in sorted(by_dir, key=lambda d: d.count('/')):
        if any(d.startswith(x + '/') for x in done):
            continue
        if all(f in paths for f in by_dir[d]):
            done.add(d)
            out.append(d + '/')
    out += sorted(p for p in paths if not any(p.startswith(x + '/') for x in done))
    return sorted(out)


def write(paths, files):
    head = []
    for line in open(LIST, encoding='utf-8'):
        if line.strip() == MARK:
            break
        head.append(line)
    with open(LIST, 'w', encoding='utf-8') as f:
        f.write(''.join(head) + MARK + '\n')
        f.write(''.join(p + '\n' for p in folded(paths, files)))


def main():
    build = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, 'target-settle'))
    files = all_files()
    write(set(), files)
    out = set()
    while True:
        rc, failing, other = compile_errors(build, 'listed')
        if other:
            print('errors outside src/main/java:\n' + '\n'.join(other[:50]))
            sys.exit(1)
        if rc == 0:
            break
        if not failing - out:
            print('the build fails and names no file to leave out: see ' + build + '.log')
            sys.exit(1)
        new = failing - out
        while new:  # and what imports them, and what imports those, until nothing more would fail for it
            out |= new
            new = importers(new, files - out)
        write(out, files)
        print('%d files out' % len(out), flush=True)
    print('settled: %d of %d files out' % (len(out), len(files)))


if __name__ == '__main__':
    main()
