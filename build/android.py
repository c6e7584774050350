#!/usr/bin/env python3
"""The Android part of the Maven build (generate-sources), run from the project root.

1. Unpacks every AAR of target/aar: classes.jar and libs/*.jar into target/classes
   (androidx.test ones into target/test-classes), res/ into target/aar-res/<name> with the forms
   Debian's aapt rejects rewritten.
2. Links src/main/res, src/main/assets and the AARs' resources with aapt against framework-res.apk:
   uk.obdadex.autograding.R, target/r/R.txt and the table Robolectric reads (target/resources.ap_).
   androidx.cardview.R is a source of the project: a public.xml pins its ids, and the build fails
   when the table differs from it.
3. Writes each library's R class from its own R.txt with the values of the linked table.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = sys.argv[1]
ROOT = os.getcwd()
TARGET = os.path.join(ROOT, 'target')
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
MAIN_RES = os.path.join(ROOT, 'src/main/res')
ASSETS = os.path.join(ROOT, 'src/main/assets')
CARDVIEW_R = os.path.join(ROOT, 'src/main/java/androidx/cardview/R.java')
GEN_RES = os.path.join(TARGET, 'generated-res')
GEN_SRC = os.path.join(TARGET, 'generated-sources/r')
PINNED_TYPES = {'attr': 0x04, 'color': 0x06, 'dimen': 0x07, 'style': 0x14}


def unpack_aars():
    libraries = []
    for name in sorted(os.listdir(os.path.join(TARGET, 'aar'))):
        if not name.endswith('.aar'):
            continue
        base = name[:-4]
        test = base.startswith('androidx.test.')
        out = os.path.join(TARGET, 'aar-unpacked', base)
        classes = os.path.join(TARGET, 'test-classes' if test else 'classes')
        if not os.path.isdir(out):
            with zipfile.ZipFile(os.path.join(TARGET, 'aar', name)) as aar:
                aar.extractall(out)
            jars = [os.path.join(out, 'classes.jar')]
            libs = os.path.join(out, 'libs')
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(classes, [m for m in z.namelist() if m != 'META-INF/MANIFEST.MF'])
        if test:
            continue
        package = re.search(r'package="([^"]+)"', read(os.path.join(out, 'AndroidManifest.xml'))).group(1)
        res = os.path.join(out, 'res')
        fixed = None
        if os.path.isdir(res) and any(os.scandir(res)):
            fixed = os.path.join(TARGET, 'aar-res', base)
            if not os.path.isdir(fixed):
                shutil.copytree(res, fixed)
                for folder, _, files in os.walk(fixed):
                    for f in files:
                        if f.endswith('.xml'):
                            fix_library_xml(os.path.join(folder, f))
        libraries.append((package, fixed, os.path.join(out, 'R.txt')))
    return libraries


def fix_library_xml(path):
    text = read(path)
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
    new = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', new)
    new = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', new)
    new = re.sub(r'\s*<macro [^>]*>[^<]*</macro>', '', new)
    new = re.sub(r'\s*android:lStar="[^"]*"', '', new)
    if new != text:
        write(path, new)


def declare_ids(res_dirs):
    """Declares every id up front, so that forward @id/ references link."""
    ids = set()
    for res in res_dirs:
        for folder, _, files in os.walk(res):
            for f in files:
                if f.endswith('.xml'):
                    ids.update(re.findall(r'@\+?id/([A-Za-z0-9_]+)', read(os.path.join(folder, f))))
    body = ''.join('    <item type="id" name="%s"/>\n' % i for i in sorted(ids))
    write(os.path.join(GEN_RES, 'values/ids.xml'), '<resources>\n%s</resources>\n' % body)


def cardview_ids():
    """(type, name) -> id of the checked-in androidx.cardview.R, and its styleable arrays."""
    text = read(CARDVIEW_R)
    ids, arrays = {}, {}
    for block in re.finditer(r'static final class (\w+) \{(.*?)\n    \}', text, re.S):
        kind = block.group(1)
        for name, value in re.findall(r'int (\w+) = (\d+);', block.group(2)):
            if kind != 'styleable':
                ids[(kind, name)] = int(value)
        for name, body in re.findall(r'int\[\] (\w+) = \{([^}]*)\}', block.group(2)):
            arrays[name] = [v.strip() for v in body.split(',')]
    return ids, arrays


def aapt(res_dirs, extra):
    args = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors',
            '-M', MANIFEST, '-I', FRAMEWORK]
    for res in res_dirs:
        args += ['-S', res]
    subprocess.run(args + extra, check=True)


def read_symbols(path):
    """R.txt -> {(type, name): value text}."""
    symbols = {}
    for line in read(path).splitlines():
        parts = line.split(' ', 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = parts[3]
    return symbols


def write_public(symbols, pinned):
    lines = []
    for (kind, name), value in sorted(pinned.items(), key=lambda kv: kv[1]):
        # Style names have dots where R has underscores.
        xml_name = name.replace('_', '.') if kind == 'style' else name
        lines.append('    <public type="%s" name="%s" id="0x%08x"/>' % (kind, xml_name, value))
    free = [t for t in range(2, 0x40) if t not in PINNED_TYPES.values()]
    for kind in sorted({k for (k, _) in symbols if k != 'styleable'} - set(PINNED_TYPES)):
        anchor = sorted(n for (k, n) in symbols if k == kind)[0]
        lines.append('    <public type="%s" name="%s" id="0x7f%02x0000"/>' % (kind, anchor, free.pop(0)))
    write(os.path.join(GEN_RES, 'values/public.xml'), '<resources>\n%s\n</resources>\n' % '\n'.join(lines))


def check_cardview(symbols, pinned, arrays):
    wrong = ['%s/%s' % key for key, value in pinned.items() if int(symbols.get(key, '0'), 16) != value]
    ids = {'R.attr.' + n: str(v) for (k, n), v in pinned.items() if k == 'attr'}
    for name, members in arrays.items():
        linked = re.findall(r'0x[0-9a-f]+', symbols.get(('styleable', name), ''))
        if [str(int(v, 16)) for v in linked] != [ids.get(m, m) for m in members]:
            wrong.append('styleable/' + name)
    if wrong:
        sys.exit('androidx.cardview.R differs from the linked table: ' + ', '.join(wrong))


def write_library_r(package, r_txt, symbols):
    kinds = {}
    for line in read(r_txt).splitlines():
        parts = line.split(' ', 3)
        if len(parts) < 3:
            continue
        key = (parts[1], parts[2])
        if key in symbols:
            kinds.setdefault(parts[1], []).append((parts[0], parts[2], symbols[key]))
    out = ['package %s;' % package, '', 'public final class R {']
    for kind in sorted(kinds):
        out.append('    public static final class %s {' % kind)
        for java_type, name, value in kinds[kind]:
            out.append('        public static final %s %s = %s;' % (java_type, name, value.replace('{', '{ ').replace('}', ' }')))
        out.append('    }')
    out.append('}')
    write(os.path.join(GEN_SRC, package.replace('.', '/'), 'R.java'), '\n'.join(out) + '\n')


def read(path):
    with open(path, encoding='utf-8') as f:
        return f.read()


def write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as f:
        f.write(text)


def main():
    libraries = unpack_aars()
    shutil.rmtree(GEN_RES, ignore_errors=True)
    shutil.rmtree(GEN_SRC, ignore_errors=True)
    res_dirs = [MAIN_RES, GEN_RES] + [res for _, res, _ in libraries if res]
    declare_ids(res_dirs)
    symbols_dir = os.path.join(TARGET, 'r')
    for folder in (symbols_dir, GEN_SRC, os.path.join(TARGET, 'r-first')):
        os.makedirs(folder, exist_ok=True)
    # First pass: which resource types are there, to pin each one beside cardview's.
    aapt(res_dirs, ['-m', '-J', os.path.join(TARGET, 'r-first'), '--output-text-symbols', symbols_dir])
    pinned, arrays = cardview_ids()
    write_public(read_symbols(os.path.join(symbols_dir, 'R.txt')), pinned)
    assets = ['-A', ASSETS] if os.path.isdir(ASSETS) else []
    aapt(res_dirs, ['-m', '-J', GEN_SRC, '--output-text-symbols', symbols_dir,
                    '-F', os.path.join(TARGET, 'resources.ap_')] + assets)
    symbols = read_symbols(os.path.join(symbols_dir, 'R.txt'))
    check_cardview(symbols, pinned, arrays)
    for package, _, r_txt in libraries:
        if package != 'androidx.cardview' and os.path.exists(r_txt) and os.path.getsize(r_txt):
            write_library_r(package, r_txt, symbols)


main()
