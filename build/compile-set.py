#!/usr/bin/env python3
"""Finds the files of src/main/java that compile today and writes the rest into the <excludes> of
pom.xml's maven-compiler-plugin (between the BEGIN/END markers), so that the build grows as gaps are
filled. Run after `mvn generate-sources` (it needs target/generated-sources/r and the unpacked AARs):
    python3 build/compile-set.py CLASSPATH_FILE
CLASSPATH_FILE holds the compile class path (`mvn dependency:build-classpath -Dmdep.outputFile=...`).
"""
import os, re, subprocess, sys, tempfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
cp = open(sys.argv[1]).read().strip() + ":target/classes"

def sources(base):
    for d, _, fs in os.walk(base):
        for f in fs:
            if f.endswith(".java"):
                yield os.path.join(d, f)

main = sorted(sources("src/main/java"))
fixed = list(sources("stubs/android")) + list(sources("target/generated-sources/r"))
excluded = set()
while True:
    out = tempfile.mkdtemp()
    files = [f for f in main if f not in excluded] + fixed
    with open(os.path.join(out, "files"), "w") as fh:
        fh.write("\n".join(files))
    r = subprocess.run(["javac", "-nowarn", "-Xmaxerrs", "100000", "-proc:none", "-source", "8", "-target", "8",
                        "-encoding", "UTF-8", "-cp", cp, "-d", os.path.join(out, "c"), "@" + os.path.join(out, "files")],
                       capture_output=True, text=True)
    bad = {m.group(1) for m in re.finditer(r"^(src/main/java/\S+\.java):\d+: error:", r.stderr, re.M)}
    others = re.findall(r"^((?!src/main/java)\S+\.java):\d+: error:.*", r.stderr, re.M)
    if others:
        sys.exit("errors outside src/main/java:\n" + "\n".join(sorted(set(others))))
    if not bad:
        break
    excluded |= bad
    print(f"excluding {len(bad)} more ({len(excluded)} in all)", file=sys.stderr)

pom = open("pom.xml").read()
lines = "".join(f"                        <exclude>{f[len('src/main/java/'):]}</exclude>\n" for f in sorted(excluded))
pom = re.sub(r"(<!-- BEGIN excluded -->\n).*?(\s*<!-- END excluded -->)", lambda m: m.group(1) + lines.rstrip("\n") + m.group(2),
             pom, flags=re.S)
skip = "true" if "src/main/java/com/galdavan/accountcenter/ADSNACModule.java" in excluded else "false"
pom = re.sub(r"<dagger\.skip>\w+</dagger\.skip>", f"<dagger.skip>{skip}</dagger.skip>", pom)
open("pom.xml", "w").write(pom)
print(f"{len(main) - len(excluded)} of {len(main)} files compile; {len(excluded)} excluded")
