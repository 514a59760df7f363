# Lists, per source file, the distinct errors of a compile log (e.g. of a compile with an empty left-out.txt), fewest first.
# Usage: python3 build/own-errors.py LOG N
import re,collections,sys
per=collections.defaultdict(set)
for l in open(sys.argv[1]):
    m=re.search(r'target/src/([^:]*\.(?:kt|java)):\d+:\d+ (.*)',l)
    if not m: continue
    f,msg=m.groups()
    u=re.search(r"Unresolved reference '([^']*)'",msg)
    per[f].add(u.group(1) if u else msg[:90])
import json; json.dump({k:sorted(v) for k,v in per.items()},open('target/own-errors.json','w'))
items=sorted(per.items(),key=lambda x:len(x[1]))
for f,v in items[:int(sys.argv[2])]: print(len(v),f,sorted(v)[:5])
