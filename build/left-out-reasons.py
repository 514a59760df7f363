"""Writes README's left-out section: each file of left-out.txt, grouped by its area, with
the names it still misses. Usage: python3 build/left-out-reasons.py COMPILE_LOG
(COMPILE_LOG: a compile of every source file, e.g. made with an empty left-out.txt)."""
import collections, re, sys

AREAS = [  # path prefix -> area
    ('app/prefs', 3), ('app/api', 3), ('app/db', 3), ('com/quadevik/player/app/db', 3), ('com/quadevik/player/app/http', 3),
    ('http/', 3), ('app/network', 3), ('app/call', 3), ('app/request', 3),
    ('app/ad', 4), ('ads/', 4), ('ad/', 4), ('app/banner', 4), ('com/quadevik/player/ad', 4), ('com/applovin', 4), ('com/inmobi', 4),
    ('app/startup', 5), ('app/home', 5), ('com/quadevik/player/app/LpMainActivityLite', 5), ('com/quadevik/player/app/base', 5), ('ui/', 5),
    ('app/landpage', 6), ('app/lite/ui', 6), ('app/dialog', 6),
    ('app/channel', 7), ('com/quadevik/player/app/act/channel', 7), ('com/quadevik/player/app/PushAct', 7),
    ('app/player', 8), ('player2', 8), ('com/quadevik/player/app/act/play', 8),
    ('app/download', 9), ('com/quadevik/player/app/act/download', 9),
    ('app/history', 10), ('app/playhistory', 10), ('app/privacy', 10), ('com/quadevik/player/app/act/history', 10), ('com/quadevik/player/app/act/privacy', 10),
    ('app/browser', 11), ('app/video', 11),
    ('app/billing', 12), ('subs/', 12), ('com/quadevik/player/app/act/subs', 12),
    ('app/remoteconfig', 13), ('app/analytics', 13), ('app/hosts', 13),
]
TITLES = {0: 'never built', 3: 'data layer', 4: 'ads', 5: 'the start', 6: 'shared links', 7: 'channels', 8: 'player', 9: 'downloads',
          10: 'history and vault', 11: 'browser', 12: 'premium', 13: 'remote config and analytics', 14: 'the rest'}

missing = collections.defaultdict(set)
for line in open(sys.argv[1], encoding='utf-8', errors='replace'):
    m = re.search(r'target/src/([^:]*\.(?:kt|java)):\d+:\d+ (.*)', line)
    if m:
        u = re.search(r"Unresolved reference '([^']*)'", m.group(2))
        if u:
            missing[m.group(1)].add(u.group(1))
groups = collections.defaultdict(list)
for f in sorted(l.strip() for l in open('left-out.txt') if l.strip() and not l.startswith('#')):
    issue = 0 if f.endswith('Internals.kt') else next((i for p, i in AREAS if f.startswith(p)), 14)
    names = sorted(n for n in missing.get(f, ()) if n[:1].isupper() or not n.isascii())[:4]
    why = 'nothing in the program calls it; ' + ('misses ' + ', '.join(names) if names else 'needs classes that are left out too')
    if issue == 0:
        why = 'branches set aside from its merged class: no program code constructs them'
    groups[issue].append(f'- `{f}`: {why}')
out = []
for issue in sorted(groups):
    head = 'Set aside (never built)' if issue == 0 else TITLES[issue].capitalize()
    out.append(f'\n### {head}: {len(groups[issue])} files\n')
    out += groups[issue]
readme = open('README.md').read()
start = readme.index('<!-- left-out -->')
end = readme.index('<!-- /left-out -->')
open('README.md', 'w').write(readme[:start] + '<!-- left-out -->\n' + '\n'.join(out) + '\n' + readme[end:])
