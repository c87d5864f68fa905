#!/usr/bin/env python3
"""aapt2-only resource syntax in the exploded AARs, rewritten for Debian's aapt1 (only copies under target/ are touched):
<macro name="m">v</macro> (material >= 1.7) is dropped and every @macro/m is replaced by its value v."""
import os, re, sys

root = sys.argv[1]
files = [os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs if f.endswith('.xml') and '/res/' in d + '/']
macro = re.compile(r'\s*<macro name="([^"]+)">([^<]*)</macro>')
values = {}
for p in files:
    s = open(p, encoding='utf-8').read()
    if '<macro' in s:
        values.update(macro.findall(s))
        open(p, 'w', encoding='utf-8').write(macro.sub('', s))
ref = re.compile(r'@macro/([A-Za-z0-9_]+)')
resolve = lambda m: ref.sub(resolve, values[m.group(1)].strip())
for p in files:
    s = open(p, encoding='utf-8').read()
    if '@macro/' in s:
        open(p, 'w', encoding='utf-8').write(ref.sub(resolve, s))
