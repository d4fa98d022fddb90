#!/usr/bin/env python3
"""Writes the view accessors of kotlinx.android.synthetic.main.<layout> (the kotlin-android-extensions
plugin, which no Maven build can run) for every android:id of the layouts in src/main/res/layout*/ that a
Kotlin source imports; a view class the build lacks gets View as its type.
Args: res dir, output source dir, app package (its R holds the ids)."""
import glob, os, re, sys
import xml.etree.ElementTree as ET

ANDROID_ID = '{http://schemas.android.com/apk/res/android}id'
BY_HAND = {'View': 'android.view.View', 'ViewStub': 'android.view.ViewStub', 'WebView': 'android.webkit.WebView',
           'SurfaceView': 'android.view.SurfaceView', 'TextureView': 'android.view.TextureView',
           'include': 'android.view.View', 'merge': 'android.view.View', 'fragment': 'android.view.View'}

def view_type(el):
    tag = el.get('class') if el.tag == 'view' else el.tag
    return tag if '.' in tag else BY_HAND.get(tag, 'android.widget.' + tag)

def known(t):
    """A view class that the build has: framework, own source still in the build, stubs/ or an unpacked AAR."""
    if t.startswith('android.'):
        return True
    rel = t.replace('.', '/')
    excluded = {l.strip() for l in open(os.path.join(base, 'build-excludes.txt')) if l.strip() and not l.startswith('#')}
    for root in ('src/main/java/', 'stubs/'):
        for ext in ('.java', '.kt'):
            if os.path.exists(os.path.join(base, root + rel + ext)) and root + rel + ext not in excluded:
                return True
    return os.path.exists(os.path.join(base, 'target/classes', rel + '.class'))

res, out, rpkg = sys.argv[1:4]
# Only the layouts that some source imports get accessors (a custom view type of any other layout may
# still be missing, and an accessor naming it would not compile).
src_root = os.path.join(os.path.dirname(os.path.abspath(res)), 'java')
base = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(res))))
used = set()
for d, _, fs in os.walk(src_root):
    for f in fs:
        if f.endswith('.kt'):
            used.update(re.findall(r'import kotlinx\.android\.synthetic\.main\.(\w+)', open(os.path.join(d, f)).read()))
layouts = {}
for path in sorted(glob.glob(os.path.join(res, 'layout*', '*.xml'))):
    name = os.path.splitext(os.path.basename(path))[0]
    if name not in used:
        continue
    ids = layouts.setdefault(name, {})
    for el in ET.parse(path).iter():
        vid = el.get(ANDROID_ID, '')
        if vid.startswith('@+id/') or vid.startswith('@id/'):
            t = view_type(el)
            ids.setdefault(vid.split('/', 1)[1], t if known(t) else 'android.view.View')
for name, ids in layouts.items():
    for sub, receivers in (('', ['android.app.Activity', 'android.app.Dialog', 'androidx.fragment.app.Fragment']),
                           ('.view', ['android.view.View'])):
        pkg = 'kotlinx.android.synthetic.main.' + name + sub
        d = os.path.join(out, *pkg.split('.'))
        os.makedirs(d, exist_ok=True)
        with open(os.path.join(d, 'synthetics.kt'), 'w') as w:
            w.write('@file:Suppress("unused")\npackage %s\n\n' % pkg)
            for vid, t in sorted(ids.items()):
                for r in receivers:
                    src = 'requireView()' if r.endswith('Fragment') else 'this'
                    w.write('inline val %s.%s: %s get() = %s.findViewById<%s>(%s.R.id.%s)!!\n' % (r, vid, t, src, t, rpkg, vid))
