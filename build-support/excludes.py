#!/usr/bin/env python3
"""excludes.py DIR [MAXITER] [--fresh]: builds DIR (the project, or a copy of it) with `mvn -o compile`
and moves every source file with a compile error into pom.xml's build.excludes until the build is green.
--fresh starts from an empty exclusion list. Run it after a change, then check what left the build."""
import re, subprocess, sys, os
d=sys.argv[1]; n=int(sys.argv[2]) if len(sys.argv)>2 and sys.argv[2].isdigit() else 30
pom=os.path.join(d,'pom.xml')
def set_ex(ex):
    p=open(pom).read()
    a=p.index('<build.excludes>')+len('<build.excludes>'); b=p.index('</build.excludes>')
    body="\n"+"".join("      %s\n"%e for e in sorted(ex))+"    "
    open(pom,'w').write(p[:a]+body+p[b:])
def get_ex():
    p=open(pom).read()
    a=p.index('<build.excludes>')+len('<build.excludes>'); b=p.index('</build.excludes>')
    return set(l.strip() for l in p[a:b].splitlines() if l.strip() and not l.strip().startswith('#'))
ex=set() if '--fresh' in sys.argv else get_ex()
subprocess.run('rm -rf %s/target/classes %s/target/test-classes %s/target/generated-sources/kapt'%(d,d,d), shell=True)
set_ex(ex)
for it in range(n):
    # Classes left by an earlier round would stand in for sources that are now excluded.
    subprocess.run("rm -rf %s/target/classes"%d, shell=True)
    r=subprocess.run("cd %s && mvn -B -o compile 2>&1"%d, shell=True, capture_output=True, text=True)
    out=r.stdout
    open(os.path.join(d,'target','fix-last.log') if os.path.isdir(os.path.join(d,'target')) else '/dev/null','w').write(out)
    if 'BUILD SUCCESS' in out:
        print("green after", it, "iterations; excluded", len(ex)); break
    files=set(re.findall(r'^\[ERROR\] (?:e: )?file://%s/target/srcs/([^:]+):'%re.escape(os.path.abspath(d)), out, re.M))
    files|=set(re.findall(r'^\[ERROR\] %s/target/srcs/([^:]+\.java):'%re.escape(os.path.abspath(d)), out, re.M))
    files-=ex
    if not files:
        print("failed with no file errors"); print(out[-3000:]); break
    ex|=files
    set_ex(ex)
    print("iter", it, "new errors in", len(files), "files; excluded", len(ex), flush=True)
