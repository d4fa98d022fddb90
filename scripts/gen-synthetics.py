#!/usr/bin/env python3
"""Writes the view accessors of kotlinx.android.synthetic.main.<layout> (the kotlin-android-extensions
plugin, which no Maven build can run) for every android:id of src/main/res/layout*/*.xml.
Args: res dir, output source dir, app package (its R holds the ids)."""
import glob, os, sys
import xml.etree.ElementTree as ET

ANDROID_ID = '{http://schemas.android.com/apk/res/android}id'
BY_HAND = {'View': 'android.view.View', 'ViewStub': 'android.view.ViewStub', 'WebView': 'android.webkit.WebView',
           'SurfaceView': 'android.view.SurfaceView', 'TextureView': 'android.view.TextureView',
           'include': 'android.view.View', 'merge': 'android.view.View', 'fragment': 'android.view.View'}

def view_type(el):
    tag = el.get('class') if el.tag == 'view' else el.tag
    return tag if '.' in tag else BY_HAND.get(tag, 'android.widget.' + tag)

res, out, rpkg = sys.argv[1:4]
layouts = {}
for path in sorted(glob.glob(os.path.join(res, 'layout*', '*.xml'))):
    ids = layouts.setdefault(os.path.splitext(os.path.basename(path))[0], {})
    for el in ET.parse(path).iter():
        vid = el.get(ANDROID_ID, '')
        if vid.startswith('@+id/') or vid.startswith('@id/'):
            ids.setdefault(vid.split('/', 1)[1], view_type(el))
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
