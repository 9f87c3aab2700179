#!/usr/bin/env python3
"""Gradle-like flattening of AndroidX (AAR) dependency trees for a Maven build.
Reads POMs from ~/.m2 (downloading missing ones in batches with mvn), walks compile+runtime
deps, highest version wins per groupId:artifactId, ignores <type> (AndroidX POMs mix jar/aar
types), and prints one line per artifact: group:artifact:version:packaging.
Only groups matching RECURSE are walked; others are printed as leaves (Maven resolves them)."""
import os, re, sys, subprocess, tempfile, functools
M2 = os.path.expanduser('~/.m2/repository')
RECURSE = re.compile(r'^(androidx\.|com\.google\.android|com\.google\.firebase|com\.android\.|com\.github\.bumptech|io\.coil-kt|com\.google\.accompanist|io\.insert-koin|io\.reactivex|com\.jakewharton\.timber|net\.danlew|com\.squareup\.sqldelight)')
def pom_path(g, a, v): return f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"
def vkey(v):
    parts = re.split(r'[.\-]', v)
    out = []
    for p in parts:
        if p.isdigit(): out.append((2, int(p), ''))
        else:
            rank = {'alpha': 0, 'beta': 0.5, 'rc': 0.8}.get(re.sub(r'\d+', '', p), 1.5)
            out.append((1, rank, p))
    return out
def fetch(gavs):
    gavs = [x for x in gavs if not os.path.exists(pom_path(*x))]
    if not gavs: return
    deps = ''.join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type>"
                   f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>" for g, a, v in gavs)
    d = tempfile.mkdtemp()
    open(f"{d}/pom.xml", 'w').write(f"<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>{deps}</dependencies></project>")
    subprocess.run(['mvn', '-B', '-q', '-f', f"{d}/pom.xml", 'dependency:resolve', '-DexcludeTransitive=true'], stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    for g, a, v in gavs:
        if not os.path.exists(pom_path(g, a, v)):
            subprocess.run(['mvn', '-B', '-q', 'dependency:get', f'-Dartifact={g}:{a}:{v}:pom', '-Dtransitive=false'], stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
def parse(g, a, v):
    t = open(pom_path(g, a, v)).read()
    t = re.sub(r'<!--.*?-->', '', t, flags=re.S)
    pk = re.search(r'<packaging>(.*?)</packaging>', re.sub(r'<dependencies>.*</dependencies>', '', t, flags=re.S))
    cons = []   # Gradle constraints, published by AndroidX as <dependencyManagement>: upgrade-only
    for dm in re.findall(r'<dependencyManagement>(.*?)</dependencyManagement>', t, re.S):
        for d in re.findall(r'<dependency>(.*?)</dependency>', dm, re.S):
            f = lambda k: (re.search(f'<{k}>\\s*(.*?)\\s*</{k}>', d) or [None, ''])[1]
            if f('scope') == 'import': continue
            cons.append((f('groupId'), f('artifactId'), f('version').strip('[]()').split(',')[0]))
    t = re.sub(r'<dependencyManagement>.*?</dependencyManagement>', '', t, flags=re.S)
    out = []
    for d in re.findall(r'<dependency>(.*?)</dependency>', t, re.S):
        f = lambda k: (re.search(f'<{k}>\\s*(.*?)\\s*</{k}>', d) or [None, ''])[1]
        if f('scope') in ('test', 'provided', 'system') or f('optional') == 'true': continue
        ver = f('version').strip('[]()').split(',')[0]
        if ver == '${project.version}': ver = v
        out.append((f('groupId'), f('artifactId'), ver))
    return (pk[1] if pk else 'jar'), out, cons
def main(roots, pins, aligns):
    best = {}   # ga -> version
    for r in roots + pins:
        g, a, v = r.split(':')[:3]; best[(g, a)] = v
    pinned = {tuple(p.split(':')[:2]) for p in pins}
    pack = {}; done = set(); allcons = []
    while True:
        for cg, ca, cv in allcons:
            k = (cg, ca)
            if k in best and k not in pinned and cv and vkey(cv) > vkey(best[k]): best[k] = cv
        todo = [(g, a, v) for (g, a), v in best.items() if (g, a, v) not in done and RECURSE.match(g)]
        if not todo: break
        fetch(todo)
        for g, a, v in todo:
            done.add((g, a, v))
            if not os.path.exists(pom_path(g, a, v)):
                print(f"MISSING POM {g}:{a}:{v}", file=sys.stderr); continue
            pack[(g, a)], deps, cons = parse(g, a, v)
            allcons.extend(cons)
            for dg, da, dv in deps:
                if not dv: print(f"no version: {dg}:{da} in {g}:{a}:{v}", file=sys.stderr); continue
                k = (dg, da)
                if k in pinned: continue
                if dg in aligns: dv = aligns[dg]
                if k not in best or vkey(dv) > vkey(best[k]): best[k] = dv
    for (g, a), v in sorted(best.items()):
        print(f"{g}:{a}:{v}:{pack.get((g, a), 'jar') if RECURSE.match(g) else 'leaf'}")
if __name__ == '__main__':
    args = sys.argv[1:]
    pins = [x[4:] for x in args if x.startswith('pin=')]
    aligns = dict(x[6:].split(':') for x in args if x.startswith('align='))
    main([x for x in args if '=' not in x], pins, aligns)
