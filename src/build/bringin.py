#!/usr/bin/env python3
"""src/build/bringin.py TREE: finds the largest set of first-commit sources that compile together (Kotlin then Java,
dropping files with errors until both pass) and rewrites TREE/src/build/not-built.txt. Needs generate-sources run."""
import os, re, subprocess, sys, shutil
tree = os.path.abspath(sys.argv[1]); root = os.path.join(tree, 'src/main/java')
allf = []
for d, _, fs in os.walk(root):
    for f in fs:
        if f.endswith(('.java', '.kt')):
            allf.append(os.path.relpath(os.path.join(d, f), root))
allf.sort()
keep_out = set(l.strip() for l in open(os.path.join(tree, 'src/build/stay-out.txt')) if l.strip() and not l.startswith('#')) if os.path.exists(os.path.join(tree, 'src/build/stay-out.txt')) else set()
S = set(f for f in allf if not re.search(r'\.[0-9]\.(java|kt)$', f) and f not in keep_out)
if len(sys.argv) > 2:  # start from the current built set plus candidates
    cur = set(l.strip() for l in open(os.path.join(tree, 'src/build/not-built.txt')) if l.strip() and not l.startswith('#'))
    S = set(f for f in S if f not in cur or sys.argv[2] == 'all')
out = '/tmp/bringin-' + str(os.getpid())
def run():
    lst = out + '.lst'
    open(lst, 'w').write('\n'.join(sorted(S)) + '\n')
    env = dict(os.environ, FILES=lst)
    subprocess.run([os.path.join(tree, 'src/build/probe.sh'), tree, out], env=env, stdout=subprocess.DEVNULL)
    bad = set()
    for fn in ('kt-err.txt', 'java-err.txt'):
        p = os.path.join(out, fn)
        if not os.path.exists(p): continue
        for line in open(p, errors='replace'):
            m = re.match(re.escape(out) + r'/src/(.+?\.(?:kt|java)):\d+(?::\d+)?: error', line)
            if m: bad.add(m.group(1))
    ktbad = open(os.path.join(out, 'kt-err.txt')).read().count('error:') if os.path.exists(os.path.join(out, 'kt-err.txt')) else 0
    return bad, ktbad
it = 0
while True:
    it += 1
    bad, ktbad = run()
    inS = bad & S
    other = bad - S
    print(f'round {it}: {len(S)} files, {len(inS)} with errors' + (f' (+{len(other)} outside: {sorted(other)[:5]})' if other else ''), flush=True)
    if not bad: break
    if not inS:
        print('errors only outside the first-commit sources; stop'); break
    S -= inS
nb = [f for f in allf if f not in S]
hdr = [l for l in open(os.path.join(tree, 'src/build/not-built.txt')) if l.startswith('#')]
open(os.path.join(tree, 'src/build/not-built.txt'), 'w').write(''.join(hdr) + '\n'.join(nb) + '\n')
print(f'built {len(S)} of {len(allf)}; not built {len(nb)}')

# tests: compile src/test/java against what was built; a test that fails to compile waits ("test:" lines)
troot = os.path.join(tree, 'src/test/java')
tests = []
for d, _, fs in os.walk(troot):
    for f in fs:
        if f.endswith(('.java', '.kt')): tests.append(os.path.relpath(os.path.join(d, f), troot))
T = set(tests)
cpall = os.path.join(tree, 'target/cp-all.txt')
if not os.path.exists(cpall) or os.path.getmtime(os.path.join(tree, 'pom.xml')) > os.path.getmtime(cpall):
    subprocess.run(['mvn', '-B', '-q', '-o', 'dependency:build-classpath', '-Dmdep.outputFile=' + cpall], cwd=tree, stdout=subprocess.DEVNULL)
cp = open(cpall).read().strip() + ':' + os.path.join(tree, 'target/classes') + ':' + os.path.join(tree, 'target/test-classes') + ':' + out + '/kt-out:' + out + '/java-out'
while T:
    tsrc = out + '/tsrc'; shutil.rmtree(tsrc, ignore_errors=True); os.makedirs(tsrc)
    for t in T:
        os.makedirs(os.path.dirname(os.path.join(tsrc, t)), exist_ok=True); shutil.copy(os.path.join(troot, t), os.path.join(tsrc, t))
    shutil.rmtree(out + '/t-out', ignore_errors=True); os.makedirs(out + '/t-out')
    errs = ''
    if any(t.endswith('.kt') for t in T):
        r = subprocess.run([os.path.join(tree, 'src/build/kotlinc.sh'), '-cp', cp, '-d', out + '/t-out', tsrc], capture_output=True, text=True)
        errs += r.stdout + r.stderr
    jf = [os.path.join(tsrc, t) for t in T if t.endswith('.java')]
    if jf and 'error:' not in errs:
        r = subprocess.run(['javac', '-nowarn', '-proc:none', '-d', out + '/t-out', '-cp', cp + ':' + out + '/t-out'] + jf, capture_output=True, text=True)
        errs += r.stdout + r.stderr
    bad = set(re.findall(re.escape(tsrc) + r'/(.+?\.(?:kt|java)):\d+(?::\d+)?: error', errs))
    print(f'tests: {len(T)}, {len(bad)} with errors', flush=True)
    if not bad: break
    T -= bad
waiting = sorted(set(tests) - T)
s = open(os.path.join(tree, 'src/build/not-built.txt')).read()
open(os.path.join(tree, 'src/build/not-built.txt'), 'w').write(s + ''.join('test:' + t + '\n' for t in waiting))
print('tests waiting:', waiting)
