#!/usr/bin/env python3
"""Rewrites the flattened AAR/AndroidX block of ../pom.xml from build/flat.txt (made by flatten.py):
one <dependency> per artifact, <type>aar</type> where the POM's packaging is aar, each with a *:* exclusion.
Run from the project root: python3 build/flatten.py $(cat build/roots.txt) > build/flat.txt && python3 build/gen.py"""
import re
out = []
for line in open('build/flat.txt'):
    g, a, v, p = line.strip().split(':')
    if p == 'leaf':
        continue
    t = '<type>aar</type>' if p == 'aar' else ''
    out.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}'
               '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
pom = open('pom.xml').read()
pom = re.sub(r'(<!-- BEGIN flat.*?-->\n).*?(\s*<!-- END flat -->)', lambda m: m.group(1) + '\n'.join(out) + m.group(2), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
